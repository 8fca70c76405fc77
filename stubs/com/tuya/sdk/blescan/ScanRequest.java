// Stand-in for the vendor BLE scanner's ScanRequest: duration, filter and receiver of one scan.
package com.tuya.sdk.blescan;

public class ScanRequest {
    private final int duration;
    private final FilterTypeEnum type;
    private final LeScanResponse response;

    private ScanRequest(Builder builder) {
        this.duration = builder.duration;
        this.type = builder.type;
        this.response = builder.response;
    }

    public int getDuration() { return duration; }
    public FilterTypeEnum getType() { return type; }
    public LeScanResponse getResponse() { return response; }

    public static class Builder {
        private int duration = 10000;
        private FilterTypeEnum type = FilterTypeEnum.ADD;
        private LeScanResponse response;

        // Milliseconds.
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setType(FilterTypeEnum type) {
            this.type = type;
            return this;
        }

        public Builder setResponse(LeScanResponse response) {
            this.response = response;
            return this;
        }

        public ScanRequest build() {
            return new ScanRequest(this);
        }
    }
}
