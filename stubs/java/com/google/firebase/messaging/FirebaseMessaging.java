// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging), which needs Google's push service:
// keeps the topics subscribed to.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Accepts any name and completes at once; the library rejects names outside its topic pattern.
     */
    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public synchronized Set<String> getTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
    }
}
