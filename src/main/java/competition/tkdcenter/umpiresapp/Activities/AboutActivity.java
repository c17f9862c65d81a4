package competition.tkdcenter.umpiresapp.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.GameUtils;

import competition.tkdcenter.umpiresapp.R;

import app.listener.WhatsAppClickListener;

/**
 * About screen built from a list of link items. Most items open an intent, and the message item
 * uses a click listener.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // Back uses the left slide animations, the reverse of the right slides used when a screen
        // is opened.
        this.overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_left);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        g3.b_2 aboutBuilder = new g3.b_2(this);
        aboutBuilder.f = false;

        aboutBuilder.e = R.mipmap.ic_launcher;
        aboutBuilder.d = this.getString(R.string.app_name) + "\r\nVersion " + GameUtils.getAppVersion(this.getApplicationContext());

        g3.d_2 contactUsItem = new g3.d_2();
        contactUsItem.a = "Contact us";
        contactUsItem.b = R.drawable.about_icon_email;

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"info@company.example"});
        contactUsItem.e = emailIntent;
        aboutBuilder.a(contactUsItem);

        g3.d_2 messageUsItem = new g3.d_2();
        messageUsItem.a = "Send a message";
        messageUsItem.b = R.drawable.ic_whatsapp;
        messageUsItem.c = R.color.whatsappGreenColor;
        messageUsItem.d = R.color.primaryColor;
        messageUsItem.f = new WhatsAppClickListener(this, "Hi, I am interested on the Example Product.", "+1-555-0100");
        aboutBuilder.a(messageUsItem);

        g3.d_2 visitWebsiteItem = new g3.d_2();
        visitWebsiteItem.a = "Visit our website";
        visitWebsiteItem.b = R.drawable.about_icon_link;
        Uri webpage = Uri.parse("https://www.company.example/");
        Intent myWebLink = new Intent(Intent.ACTION_VIEW, webpage);
        visitWebsiteItem.e = myWebLink;
        aboutBuilder.a(visitWebsiteItem);

        String youtubeChannelId = this.getString(R.string.youtube_channel);

        g3.d_2 watchDemoVideo = new g3.d_2();
        watchDemoVideo.a = "Watch the demo video";
        watchDemoVideo.b = R.drawable.about_icon_youtube;
        watchDemoVideo.c = R.color.about_youtube_color;
        Intent youtubeIntent = new Intent();
        youtubeIntent.setAction(Intent.ACTION_VIEW);
        String uri = String.format("http://youtube.com/channel/%s", youtubeChannelId);
        youtubeIntent.setData(Uri.parse(uri));
        // The package is set only when this check passes. Otherwise any app that handles the link
        // can open it.
        if (g3.c_2.a(aboutBuilder.a, "com.google.android.youtube")) {
            youtubeIntent.setPackage("com.google.android.youtube");
        }
        watchDemoVideo.e = youtubeIntent;
        aboutBuilder.a(watchDemoVideo);

        g3.d_2 facebookItem = new g3.d_2();
        facebookItem.a = "Like us on Facebook";
        facebookItem.b = R.drawable.about_icon_facebook;
        facebookItem.c = R.color.about_facebook_color;
        Intent facebookIntent = new Intent();
        facebookIntent.setAction(Intent.ACTION_VIEW);
        facebookIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        String facebookUrl;
        if (g3.c_2.a(aboutBuilder.a, "com.facebook.katana")) {
            facebookIntent.setPackage("com.facebook.katana");
            int versionCode = 0;
            try {
                versionCode = aboutBuilder.a.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Newer Facebook apps open pages through the web modal
            if (versionCode >= 3002850) {
                facebookUrl = "fb://facewebmodal/f?href=http://m.facebook.com/";
            } else {
                facebookUrl = "fb://page/";
            }
        } else {
            facebookUrl = "http://m.facebook.com/";
        }
        facebookIntent.setData(Uri.parse(facebookUrl + "examplepage"));
        facebookItem.e = facebookIntent;
        aboutBuilder.a(facebookItem);

        g3.d_2 instagramItem = new g3.d_2();
        instagramItem.a = "Follow us on Instagram";
        instagramItem.b = R.drawable.about_icon_instagram;
        instagramItem.c = R.color.about_instagram_color;
        Intent InstaGramintent = new Intent();
        InstaGramintent.setAction(Intent.ACTION_VIEW);
        InstaGramintent.setData(Uri.parse("http://instagram.com/_u/exampleaccount"));
        if (g3.c_2.a(aboutBuilder.a, "com.instagram.android")){
            InstaGramintent.setPackage("com.instagram.android");
        }
        instagramItem.e = InstaGramintent;
        aboutBuilder.a(instagramItem);

        g3.d_2 rateOnPlayStoreItem = new g3.d_2();
        rateOnPlayStoreItem.a = "Rate us on the Play Store";
        rateOnPlayStoreItem.b = R.drawable.about_icon_google_play;
        rateOnPlayStoreItem.c = R.color.about_play_store_color;
        Uri uri1 = Uri.parse("https://play.google.com/store/apps/details?id=competition.tkdcenter.umpiresapp");
        rateOnPlayStoreItem.e = new Intent(Intent.ACTION_VIEW, uri1);
        aboutBuilder.a(rateOnPlayStoreItem);

        TextView description = aboutBuilder.c.findViewById(R.id.description);
        ImageView image = aboutBuilder.c.findViewById(R.id.image);

        // The guards keep the layout's own image and text when no icon id or description is set.
        if (aboutBuilder.e > 0) {
            image.setImageResource(aboutBuilder.e);
        }

        if (!TextUtils.isEmpty(aboutBuilder.d)) {
            description.setText(aboutBuilder.d);
        }

        // The builder's view is set as the content only after every item has been added.
        setContentView(aboutBuilder.c);
    }

}
