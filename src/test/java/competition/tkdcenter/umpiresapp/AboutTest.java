/*
 * Checks the about screen opened from the main screen's about button: its description, its child
 * count and the intent each row starts, first without and then with the linked apps installed.
 * Without its app, the chat row starts nothing and shows a toast, and the video row opens a plain
 * link with no package.
 */
package competition.tkdcenter.umpiresapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import competition.tkdcenter.umpiresapp.Activities.AboutActivity;
import competition.tkdcenter.umpiresapp.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The page is found as the parent of the description view, so rows are counted among that
     * parent's children.
     */
    private static ViewGroup page(AboutActivity about) {
        return (ViewGroup) about.findViewById(R.id.description).getParent();
    }

    /**
     * Clicks the row and returns the next activity started, or null when the click started none.
     */
    private Intent click(ViewGroup page, int row) {
        page.getChildAt(row).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensFromSettingsAndRowsStartTheirIntents() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.aboutButton.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), open.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, open).setup().get();
        ViewGroup page = page(about);

        assertEquals("Umpires App\r\nVersion 12", ((TextView) page.findViewById(R.id.description)).getText().toString());
        // The count is written as 2 + 7; the rows clicked below are at indexes 2 to 6 and 8.
        assertEquals(2 + 7, page.getChildCount());
        assertEquals("mailto:", click(page, 2).getDataString());
        assertNull(click(page, 3));
        assertEquals("Please install Whatsapp to initialize the chat", ShadowToast.getTextOfLatestToast());
        assertEquals("https://www.company.example/", click(page, 4).getDataString());
        Intent youtube = click(page, 5);
        assertEquals("http://youtube.com/channel/UCexamplechannel", youtube.getDataString());
        // With no package set, the link opens in whatever app handles it.
        assertNull(youtube.getPackage());
        assertEquals("http://m.facebook.com/examplepage", click(page, 6).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=competition.tkdcenter.umpiresapp", click(page, 8).getDataString());

        // Back on the about screen finishes it.
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }

    @Test
    public void installedAppsTakeTheirRows() {
        // Registering these two package names with the shadow package manager is enough to make
        // the chat and video rows target them.
        for (String name : new String[]{"com.whatsapp", "com.google.android.youtube"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(installed);
        }
        ViewGroup page = page(Robolectric.setupActivity(AboutActivity.class));

        // With the app present, the chat row starts an intent bound to that package instead of
        // showing a toast.
        Intent chat = click(page, 3);
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=+1-555-0100&text=Hi%2C+I+am+interested+on+the+Example+Product.", chat.getDataString());
        assertEquals("com.google.android.youtube", click(page, 5).getPackage());
    }
}
