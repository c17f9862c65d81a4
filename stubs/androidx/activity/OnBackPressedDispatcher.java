package androidx.activity;

/**
 * Stand-in for AndroidX's back dispatcher, which is not served here. No callbacks are added to it,
 * so a back runs the fallback that it was given.
 */
public final class OnBackPressedDispatcher {

    private final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    /**
     * Unlike AndroidX, this dispatcher has no addCallback, so nothing can intercept a back.
     */
    public void onBackPressed() {
        fallbackOnBackPressed.run();
    }
}
