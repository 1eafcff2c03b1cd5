// Stand-in for the Firebase Cloud Messaging class of the same name, written for this project.
// It keeps the subscribed topics in memory.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    /** For tests: the topics subscribed so far. */
    public Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(topics);
    }
}
