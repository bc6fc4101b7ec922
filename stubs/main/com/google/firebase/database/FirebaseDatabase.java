// Stand-in for Firebase Realtime Database (named in the README): one in-memory tree per process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private final List<Registration> registrations = new ArrayList<>();
    private Object root; // immutable tree of sorted maps with String, Long, Double and Boolean leaves
    private boolean dispatching;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Values.path(path));
    }

    /**
     * The write goes only into this process's tree, with no server round trip, offline queue or
     * security rules behind it, where the real client also sends it to the server.
     */
    synchronized void set(List<String> path, Object value) {
        root = Values.put(root, path, 0, Values.toTree(value));
        main.post(this::dispatch);
    }

    synchronized void listen(List<String> path, Object listener, boolean child) {
        registrations.add(new Registration(path, listener, child));
        main.post(this::dispatch);
    }

    synchronized void unlisten(List<String> path, Object listener) {
        registrations.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    // Brings every listener up to date, later on the main thread as the real client does; writes made by a listener
    // are delivered by the same loop, in order.
    private synchronized void dispatch() {
        if (dispatching) return;
        dispatching = true;
        try {
            boolean changed = true;
            while (changed) {
                changed = false;
                for (Registration r : new ArrayList<>(registrations)) {
                    if (registrations.contains(r)) changed |= r.update(Values.at(root, r.path));
                }
            }
        } finally {
            dispatching = false;
        }
    }

    private static final class Registration {
        final List<String> path;
        final Object listener;
        final boolean child;
        boolean fired;
        Object last;

        Registration(List<String> path, Object listener, boolean child) {
            this.path = path;
            this.listener = listener;
            this.child = child;
        }

        @SuppressWarnings("unchecked")
        boolean update(Object now) {
            if (fired && Objects.equals(last, now)) return false;
            Map<String, Object> old = fired && last instanceof Map ? (Map<String, Object>) last : Collections.emptyMap();
            fired = true;
            last = now;
            if (!child) {
                ((ValueEventListener) listener).onDataChange(new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), now));
                return true;
            }
            ChildEventListener l = (ChildEventListener) listener;
            Map<String, Object> cur = now instanceof Map ? (Map<String, Object>) now : Collections.emptyMap();
            for (Map.Entry<String, Object> e : old.entrySet()) {
                if (!cur.containsKey(e.getKey())) l.onChildRemoved(new DataSnapshot(e.getKey(), e.getValue()));
            }
            String previous = null;
            for (Map.Entry<String, Object> e : cur.entrySet()) {
                Object was = old.get(e.getKey());
                if (was == null) l.onChildAdded(new DataSnapshot(e.getKey(), e.getValue()), previous);
                else if (!was.equals(e.getValue())) l.onChildChanged(new DataSnapshot(e.getKey(), e.getValue()), previous);
                previous = e.getKey();
            }
            return true;
        }
    }
}
