/*
 * Resets two static leftovers by reflection, one before and one after the application's own
 * onCreate, so each Robolectric test begins as a new process would.
 */
package com.selsanex.toushi;

import java.lang.reflect.Field;

/**
 * The application Robolectric creates for each test in place of App (its name is "Test" + App's).
 * ButterKnife's click listeners take one tap per turn of the main thread through a static flag; a
 * test that ends right after a tap would leave it off for the next test, so each test starts with
 * it on. The event bus outlives a test too, holding the screens an earlier test left open; each test
 * starts with it empty, as a new process does.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            // Cleared before super.onCreate(), so subscribers that App registers while starting
            // are kept.
            Field subscribers = app.event.bus.EventBus.class.getDeclaredField("subscribers");
            subscribers.setAccessible(true);
            ((java.util.List<?>) subscribers.get(app.event.bus.EventBus.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed field stops every test at startup instead of silently leaving state
            // behind.
            throw new IllegalStateException(e);
        }
        super.onCreate();
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // A static field, so the target object is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
