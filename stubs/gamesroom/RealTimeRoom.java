// Stand-in for Play Games' real-time multiplayer room (auto-match of two players by game variant, reliable messages between them): the rooms of this process, in a static registry.
package gamesroom;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RealTimeRoom {
    /** What the room tells one participant. Calls arrive on the main thread. */
    public interface Listener {
        /** Both seats are taken; participants holds the display names, the room's opener first. */
        void onRoomConnected(RealTimeRoom room);

        /** A message the other participant sent. */
        void onRealTimeMessageReceived(String message);
    }

    /** Rooms with one participant waiting for a second, by variant. */
    private static final Map<Integer, RealTimeRoom> waiting = new HashMap<>();

    /** Display names of the participants, in the order they joined. */
    public final List<String> participants = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Auto-match: takes the free seat of a room waiting with this variant, or opens one and waits there. */
    public static synchronized RealTimeRoom join(int variant, String displayName, Listener listener) {
        // Matching happens only among rooms of this process, keyed by variant alone; unlike Play
        // Games, no server or other device takes part.
        RealTimeRoom room = waiting.remove(variant);
        if (room == null) {
            room = new RealTimeRoom();
            waiting.put(variant, room);
        }
        room.participants.add(displayName);
        room.listeners.add(listener);
        if (room.listeners.size() == 2) {
            for (Listener each : room.listeners) {
                final RealTimeRoom connected = room;
                room.main.post(() -> each.onRoomConnected(connected));
            }
        }
        return room;
    }

    /** Sends the message to the other participant of the room; messages arrive in the order sent. */
    public synchronized void sendReliableMessage(Listener from, String message) {
        for (Listener each : listeners) {
            if (each != from) {
                main.post(() -> {
                    if (listeners.contains(each)) {
                        each.onRealTimeMessageReceived(message);
                    }
                });
            }
        }
    }

    /** Leaves the room: nothing more reaches this participant; a room still waiting closes. */
    public static synchronized void leave(RealTimeRoom room, Listener listener) {
        // The remaining participant is not told, unlike Play Games, which reported a departing
        // peer to the others.
        room.listeners.remove(listener);
        waiting.values().remove(room);
    }
}
