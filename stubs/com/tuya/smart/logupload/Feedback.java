// Stand-in for the vendor log uploader's feedback record.
package com.tuya.smart.logupload;

public class Feedback {
    public String content;
    public long occurTime;
    public String contact;
}
