/*
 * First checks for the messaging app's package. Then it builds a send link from the phone number
 * and encoded text and hands it to that app through a view intent.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.Logger;

import competition.tkdcenter.umpiresapp.Activities.AboutActivity;

import java.net.URLEncoder;

/**
 * Opens a chat with the given text and phone in the WhatsApp app, or shows a toast when the app is absent.
 */
public final class WhatsAppClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final String text;
    public final String phone;

    @Override
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        Context applicationContext = aboutActivity.getApplicationContext();
        try {
            boolean isAppInstalled = false;
            try {
                // A package lookup that throws, as it does for a missing package, is logged and
                // treated as not installed.
                if (applicationContext.getPackageManager().getPackageInfo("com.whatsapp", 1) != null) {
                    isAppInstalled = true;
                }
            } catch (Exception e) {
                Logger.error("Helpers", e, "Error while trying to check if the packageName=com.whatsapp is installed");
            }
            if (isAppInstalled) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // Only the text is URL-encoded as UTF-8; the phone number is inserted exactly as
                // given.
                String url = "https://api.whatsapp.com/send?phone=" + phone + "&text=" + URLEncoder.encode(text, "UTF-8");
                // Naming the package keeps the link from opening in a browser or any other
                // handler.
                intent.setPackage("com.whatsapp");
                intent.setData(Uri.parse(url));
                intent.setFlags(268435456);
                applicationContext.startActivity(intent);
            } else {
                Toast.makeText(applicationContext, "Please install Whatsapp to initialize the chat", 1).show();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.e("Helpers", "Error while trying to open the Whatsapp application");
        }
    }

    public WhatsAppClickListener(AboutActivity aboutActivity, String text, String phone) {
        this.activity = aboutActivity;
        this.text = text;
        this.phone = phone;
    }
}
