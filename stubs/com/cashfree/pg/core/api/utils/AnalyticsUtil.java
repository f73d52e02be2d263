// Stand-in for the payment gateway's analytics: it keeps the events in memory instead of sending them.
package com.cashfree.pg.core.api.utils;

import com.cashfree.pg.core.hidden.analytics.UserEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnalyticsUtil {
    public record Event(UserEvents type, Map<?, ?> params) {
    }

    /** The recorded events, oldest first. */
    public static final List<Event> events = new ArrayList<>();

    private AnalyticsUtil() {
    }

    /** Records the event with a copy of its parameters as they are now. */
    public static synchronized void addEvent(UserEvents type, Map<?, ?> params) {
        events.add(new Event(type, new HashMap<>(params)));
    }
}
