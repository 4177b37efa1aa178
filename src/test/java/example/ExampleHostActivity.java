package example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tosin.sdk.initsdk.init.InitListener;
import com.tosin.sdk.initsdk.init.TosinSDK;

/** The example host app: starts the SDK with the app id it is given and prints what it hears. */
public class ExampleHostActivity extends Activity {
    public static final String APP_ID = "appId";
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = new TextView(this);
        setContentView(status);
        String appId = getIntent().getStringExtra(APP_ID);
        print("TosinSDK.init appId=" + appId);
        TosinSDK.init(this, appId, new InitListener() {
            @Override
            public void onSuccess() {
                print("InitListener.onSuccess");
            }

            @Override
            public void onInitFail(String msg) {
                print("InitListener.onInitFail " + msg);
            }
        });
    }

    void print(String line) {
        System.out.println("[example] " + line);
        status.append(line + "\n");
    }

    public CharSequence status() {
        return status.getText();
    }
}
