/*
 * A clickable span for the privacy link. A click opens LandingWebActivity with the
 * "stars_elements_privacy" string as the title and the app info's privacyUrl as the URL. The span
 * draws its text in #F97C7C.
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

/** 隐私协议点击跳转 */
public final class PrivacyLinkSpan extends ClickableSpan {

  public final LandingDownLoadActivity activity;
  public final AppInfo2 info;

  public PrivacyLinkSpan(LandingDownLoadActivity activity, AppInfo2 info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public void onClick(View widget) {
    StarsLog.d("go to privacy page");
    Intent intent = new Intent(activity, LandingWebActivity.class);
    intent.putExtra("title", activity.getString(ResourcesUtils.getStringId(activity, "stars_elements_privacy")));
    intent.putExtra("url", info.privacyUrl);
    activity.startActivity(intent);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // The color is set after super, so it overrides the default link color while the other default
    // styling stays.
    super.updateDrawState(ds);
    ds.setColor(Color.parseColor("#F97C7C"));
  }
}
