/*
 * Wraps a list of event models so several travel as one event-bus post.
 */
package unnamed;

import java.util.List;

public class DpControlEventBatch {
    private List<DpControlEventModel> models;

    public DpControlEventBatch(List<DpControlEventModel> models) {
        this.models = models;
    }

    public List<DpControlEventModel> getModels() {
        return models;
    }
}
