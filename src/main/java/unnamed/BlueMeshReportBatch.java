/*
 * Pairs a batch id with the mesh report beans it groups. Both are set once in the constructor, and
 * the list is kept as passed rather than copied.
 */
package unnamed;

import com.tuya.smart.interior.device.bean.BlueMeshBatchReportBean;

import java.util.List;

public class BlueMeshReportBatch {
	private final String batchId;
	private final List<BlueMeshBatchReportBean> reports;

	public BlueMeshReportBatch(String batchId, List<BlueMeshBatchReportBean> reports) {
		this.batchId = batchId;
		this.reports = reports;
	}

	public List<BlueMeshBatchReportBean> getReports() {
		return reports;
	}

	public String getBatchId() {
		return batchId;
	}
}
