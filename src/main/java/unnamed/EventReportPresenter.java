/*
 * Presenter that forwards event names to a report protocol backed by its own EventReporter
 * instance, and subclasses inherit reportEvent.
 */
package unnamed;

import com.tuya.smart.deviceconfig.search.interactors.EventReportProtocol;

public class EventReportPresenter {
    private final EventReportProtocol eventProtocol;

    public EventReportPresenter() {
        eventProtocol = new EventReporter();
    }

    public void reportEvent(String event) {
        eventProtocol.reportEvent(event);
    }
}
