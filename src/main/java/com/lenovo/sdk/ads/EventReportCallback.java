/*
 * Response callback for EventReporter posts that keeps a reference to its reporter and adds no
 * behaviour of its own.
 */
package com.lenovo.sdk.ads;

class EventReportCallback extends BaseCallback<String> {
    final EventReporter owner;

    EventReportCallback(EventReporter eventReporter) {
        this.owner = eventReporter;
    }
}
