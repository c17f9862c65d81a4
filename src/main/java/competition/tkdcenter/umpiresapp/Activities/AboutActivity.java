/*
 * Builds the about screen with the AboutPage library. The header shows the launcher icon and the
 * app name with its version, followed by contact, message, website, video, social and store
 * entries added in that order. Entries meant for a particular app fall back to a general intent
 * when that app is not installed. The finished page view becomes the content only after every item
 * and the header are set.
 */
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

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.AboutPageUtils;
import mehdi.sakout.aboutpage.Element;

public class AboutActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // The dispatcher finishes the screen, then the slide-left animation replaces the default
        // exit transition.
        getOnBackPressedDispatcher().onBackPressed();
        this.overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_left);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        AboutPage aboutBuilder = new AboutPage(this);
        // The layout direction is fixed to left-to-right before any item is added.
        aboutBuilder.isRTL = false;

        aboutBuilder.image = R.mipmap.ic_launcher;
        // The description is the app name, a CRLF line break, then Version and whatever
        // GameUtils.getAppVersion returns.
        aboutBuilder.description = this.getString(R.string.app_name) + "\r\nVersion " + GameUtils.getAppVersion(this.getApplicationContext());

        Element contactUsItem = new Element();
        contactUsItem.a = "Contact us";
        contactUsItem.b = R.drawable.about_icon_email;

        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps, and the address
        // travels in EXTRA_EMAIL.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"info@company.example"});
        contactUsItem.e = emailIntent;
        aboutBuilder.addItem(contactUsItem);

        Element messageUsItem = new Element();
        messageUsItem.a = "Send a message";
        messageUsItem.b = R.drawable.ic_whatsapp;
        messageUsItem.c = R.color.whatsappGreenColor;
        messageUsItem.d = R.color.primaryColor;
        // This entry uses a click listener carrying a preset message and number instead of an
        // intent.
        messageUsItem.f = new WhatsAppClickListener(this, "Hi, I am interested on the Example Product.", "+1-555-0100");
        aboutBuilder.addItem(messageUsItem);

        Element visitWebsiteItem = new Element();
        visitWebsiteItem.a = "Visit our website";
        visitWebsiteItem.b = R.drawable.about_icon_link;
        Uri webpage = Uri.parse("https://www.company.example/");
        Intent myWebLink = new Intent(Intent.ACTION_VIEW, webpage);
        visitWebsiteItem.e = myWebLink;
        aboutBuilder.addItem(visitWebsiteItem);

        String youtubeChannelId = this.getString(R.string.youtube_channel);

        Element watchDemoVideo = new Element();
        watchDemoVideo.a = "Watch the demo video";
        watchDemoVideo.b = R.drawable.about_icon_youtube;
        watchDemoVideo.c = R.color.about_youtube_color;
        Intent youtubeIntent = new Intent();
        youtubeIntent.setAction(Intent.ACTION_VIEW);
        String uri = String.format("http://youtube.com/channel/%s", youtubeChannelId);
        youtubeIntent.setData(Uri.parse(uri));
        // The package is pinned only when the app is installed, so the intent always resolves;
        // otherwise the channel link opens in a browser.
        if (AboutPageUtils.isAppInstalled(aboutBuilder.context, "com.google.android.youtube")) {
            youtubeIntent.setPackage("com.google.android.youtube");
        }
        watchDemoVideo.e = youtubeIntent;
        aboutBuilder.addItem(watchDemoVideo);

        Element facebookItem = new Element();
        facebookItem.a = "Like us on Facebook";
        facebookItem.b = R.drawable.about_icon_facebook;
        facebookItem.c = R.color.about_facebook_color;
        Intent facebookIntent = new Intent();
        facebookIntent.setAction(Intent.ACTION_VIEW);
        // BROWSABLE lets a web handler take the link when no package is pinned.
        facebookIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        String facebookUrl;
        if (AboutPageUtils.isAppInstalled(aboutBuilder.context, "com.facebook.katana")) {
            facebookIntent.setPackage("com.facebook.katana");
            // Stays 0 if the package lookup fails, which selects the older page scheme below.
            int versionCode = 0;
            try {
                versionCode = aboutBuilder.context.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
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
            // Without the app, the page opens on the mobile website.
            facebookUrl = "http://m.facebook.com/";
        }
        // The page name is appended to whichever prefix was chosen above.
        facebookIntent.setData(Uri.parse(facebookUrl + "examplepage"));
        facebookItem.e = facebookIntent;
        aboutBuilder.addItem(facebookItem);

        Element instagramItem = new Element();
        instagramItem.a = "Follow us on Instagram";
        instagramItem.b = R.drawable.about_icon_instagram;
        instagramItem.c = R.color.about_instagram_color;
        Intent InstaGramintent = new Intent();
        InstaGramintent.setAction(Intent.ACTION_VIEW);
        // The profile link is a web address that the installed app can also handle; the package is
        // pinned only if that app exists.
        InstaGramintent.setData(Uri.parse("http://instagram.com/_u/exampleaccount"));
        if (AboutPageUtils.isAppInstalled(aboutBuilder.context, "com.instagram.android")){
            InstaGramintent.setPackage("com.instagram.android");
        }
        instagramItem.e = InstaGramintent;
        aboutBuilder.addItem(instagramItem);

        Element rateOnPlayStoreItem = new Element();
        rateOnPlayStoreItem.a = "Rate us on the Play Store";
        rateOnPlayStoreItem.b = R.drawable.about_icon_google_play;
        rateOnPlayStoreItem.c = R.color.about_play_store_color;
        Uri uri1 = Uri.parse("https://play.google.com/store/apps/details?id=competition.tkdcenter.umpiresapp");
        // Opens this app's store listing, by its package id, in any handler for web links.
        rateOnPlayStoreItem.e = new Intent(Intent.ACTION_VIEW, uri1);
        aboutBuilder.addItem(rateOnPlayStoreItem);

        // Header views are looked up in the page view and filled by hand.
        TextView description = aboutBuilder.view.findViewById(R.id.description);
        ImageView image = aboutBuilder.view.findViewById(R.id.image);

        // A zero image id leaves the image view untouched.
        if (aboutBuilder.image > 0) {
            image.setImageResource(aboutBuilder.image);
        }

        // An empty description leaves the text view untouched.
        if (!TextUtils.isEmpty(aboutBuilder.description)) {
            description.setText(aboutBuilder.description);
        }

        // Set last, so the page already holds every item.
        setContentView(aboutBuilder.view);
    }

}
