package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次弹出的控制对话框包含的 dp
 */
public class DpPanel {
    private List<DpModel> models = new ArrayList<>();

    public List<DpModel> getModels() {
        return models;
    }
}
