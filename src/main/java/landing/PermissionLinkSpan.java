/*
 * A clickable span for the permission link. A click opens LandingWebActivity with the
 * "stars_elements_permission" string as the title and the app info's permissionUrl as the URL. The
 * span draws its text in #F97C7C.
 */
package landing;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvavio.model.AppInfo2;
import com.selvavio.core.util.ResourcesUtils;
import com.selvavio.open.activity.LandingDownLoadActivity;
import com.selvavio.open.activity.LandingWebActivity;
import com.selvavio.open.logging.StarsLog;

/** 权限列表点击跳转 */
public final class PermissionLinkSpan extends ClickableSpan {

  public final LandingDownLoadActivity activity;
  public final AppInfo2 info;

  public PermissionLinkSpan(LandingDownLoadActivity activity, AppInfo2 info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public void onClick(View widget) {
    StarsLog.d("go to permission page");
    Intent intent = new Intent(activity, LandingWebActivity.class);
    intent.putExtra("title", activity.getString(ResourcesUtils.getStringId(activity, "stars_elements_permission")));
    intent.putExtra("url", info.permissionUrl);
    activity.startActivity(intent);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // super runs first, so the default link styling is applied and only the color is then
    // replaced.
    super.updateDrawState(ds);
    ds.setColor(Color.parseColor("#F97C7C"));
  }
}
