package com.tuya.smart.deviceconfig.base.bean;

/**
 * 设备类型的配网页展示配置：每种配网方式的按钮文字、提示、帮助文字与链接、提示图
 */
public class DeviceTypeConfigBean {
    private String ezAddBtText;
    private String ezTip;
    private String ezHelpBtText;
    private String ezHelpUrl;
    private String ezTipIconUrl;
    private String ezVideoUrl;
    private String apVideoUrl;
    private String apAddBtText;
    private String apTip;
    private String apHelpBtText;
    private String apHelpUrl;
    private String apTipIconUrl;
    private String zigsubAddBtText;
    private String zigsubTip;
    private String zigsubHelpBtText;
    private String zigsubHelpUrl;
    private String zigsubTipIconUrl;
    private String qcAddBtText;
    private String qcTip;
    private String qcHelpBtText;
    private String qcHelpUrl;
    private String qcTipIconUrl;
    private String nbAddBtText;
    private String nbTip;
    private String nbHelpBtText;
    private String nbHelpUrl;
    private String nbTipIconUrl;
    private String gprsAddBtText;
    private String gprsTip;
    private String gprsHelpBtText;
    private String gprsHelpUrl;
    private String gprsTipIconUrl;
    private String btAddBtText;
    private String btTip;
    private String btHelpBtText;
    private String btHelpUrl;
    private String btTipIconUrl;
    private String wcAddBtText;
    private String wcTip;
    private String wcHelpBtText;
    private String wcHelpUrl;
    private String wcTipIconUrl;
    private String sub433AddBtText;
    private String sub433Tip;
    private String sub433HelpBtText;
    private String sub433HelpUrl;
    private String sub433TipIconUrl;

    public String getEzAddBtText() { return ezAddBtText; }
    public void setEzAddBtText(String ezAddBtText) { this.ezAddBtText = ezAddBtText; }
    public String getEzTip() { return ezTip; }
    public void setEzTip(String ezTip) { this.ezTip = ezTip; }
    public String getEzHelpBtText() { return ezHelpBtText; }
    public void setEzHelpBtText(String ezHelpBtText) { this.ezHelpBtText = ezHelpBtText; }
    public String getEzHelpUrl() { return ezHelpUrl; }
    public void setEzHelpUrl(String ezHelpUrl) { this.ezHelpUrl = ezHelpUrl; }
    public String getEzTipIconUrl() { return ezTipIconUrl; }
    public void setEzTipIconUrl(String ezTipIconUrl) { this.ezTipIconUrl = ezTipIconUrl; }
    public String getEzVideoUrl() { return ezVideoUrl; }
    public void setEzVideoUrl(String ezVideoUrl) { this.ezVideoUrl = ezVideoUrl; }
    public String getApVideoUrl() { return apVideoUrl; }
    public void setApVideoUrl(String apVideoUrl) { this.apVideoUrl = apVideoUrl; }
    public String getApAddBtText() { return apAddBtText; }
    public void setApAddBtText(String apAddBtText) { this.apAddBtText = apAddBtText; }
    public String getApTip() { return apTip; }
    public void setApTip(String apTip) { this.apTip = apTip; }
    public String getApHelpBtText() { return apHelpBtText; }
    public void setApHelpBtText(String apHelpBtText) { this.apHelpBtText = apHelpBtText; }
    public String getApHelpUrl() { return apHelpUrl; }
    public void setApHelpUrl(String apHelpUrl) { this.apHelpUrl = apHelpUrl; }
    public String getApTipIconUrl() { return apTipIconUrl; }
    public void setApTipIconUrl(String apTipIconUrl) { this.apTipIconUrl = apTipIconUrl; }
    public String getZigsubAddBtText() { return zigsubAddBtText; }
    public void setZigsubAddBtText(String zigsubAddBtText) { this.zigsubAddBtText = zigsubAddBtText; }
    public String getZigsubTip() { return zigsubTip; }
    public void setZigsubTip(String zigsubTip) { this.zigsubTip = zigsubTip; }
    public String getZigsubHelpBtText() { return zigsubHelpBtText; }
    public void setZigsubHelpBtText(String zigsubHelpBtText) { this.zigsubHelpBtText = zigsubHelpBtText; }
    public String getZigsubHelpUrl() { return zigsubHelpUrl; }
    public void setZigsubHelpUrl(String zigsubHelpUrl) { this.zigsubHelpUrl = zigsubHelpUrl; }
    public String getZigsubTipIconUrl() { return zigsubTipIconUrl; }
    public void setZigsubTipIconUrl(String zigsubTipIconUrl) { this.zigsubTipIconUrl = zigsubTipIconUrl; }
    public String getQcAddBtText() { return qcAddBtText; }
    public void setQcAddBtText(String qcAddBtText) { this.qcAddBtText = qcAddBtText; }
    public String getQcTip() { return qcTip; }
    public void setQcTip(String qcTip) { this.qcTip = qcTip; }
    public String getQcHelpBtText() { return qcHelpBtText; }
    public void setQcHelpBtText(String qcHelpBtText) { this.qcHelpBtText = qcHelpBtText; }
    public String getQcHelpUrl() { return qcHelpUrl; }
    public void setQcHelpUrl(String qcHelpUrl) { this.qcHelpUrl = qcHelpUrl; }
    public String getQcTipIconUrl() { return qcTipIconUrl; }
    public void setQcTipIconUrl(String qcTipIconUrl) { this.qcTipIconUrl = qcTipIconUrl; }
    public String getNbAddBtText() { return nbAddBtText; }
    public void setNbAddBtText(String nbAddBtText) { this.nbAddBtText = nbAddBtText; }
    public String getNbTip() { return nbTip; }
    public void setNbTip(String nbTip) { this.nbTip = nbTip; }
    public String getNbHelpBtText() { return nbHelpBtText; }
    public void setNbHelpBtText(String nbHelpBtText) { this.nbHelpBtText = nbHelpBtText; }
    public String getNbHelpUrl() { return nbHelpUrl; }
    public void setNbHelpUrl(String nbHelpUrl) { this.nbHelpUrl = nbHelpUrl; }
    public String getNbTipIconUrl() { return nbTipIconUrl; }
    public void setNbTipIconUrl(String nbTipIconUrl) { this.nbTipIconUrl = nbTipIconUrl; }
    public String getGprsAddBtText() { return gprsAddBtText; }
    public void setGprsAddBtText(String gprsAddBtText) { this.gprsAddBtText = gprsAddBtText; }
    public String getGprsTip() { return gprsTip; }
    public void setGprsTip(String gprsTip) { this.gprsTip = gprsTip; }
    public String getGprsHelpBtText() { return gprsHelpBtText; }
    public void setGprsHelpBtText(String gprsHelpBtText) { this.gprsHelpBtText = gprsHelpBtText; }
    public String getGprsHelpUrl() { return gprsHelpUrl; }
    public void setGprsHelpUrl(String gprsHelpUrl) { this.gprsHelpUrl = gprsHelpUrl; }
    public String getGprsTipIconUrl() { return gprsTipIconUrl; }
    public void setGprsTipIconUrl(String gprsTipIconUrl) { this.gprsTipIconUrl = gprsTipIconUrl; }
    public String getBtAddBtText() { return btAddBtText; }
    public void setBtAddBtText(String btAddBtText) { this.btAddBtText = btAddBtText; }
    public String getBtTip() { return btTip; }
    public void setBtTip(String btTip) { this.btTip = btTip; }
    public String getBtHelpBtText() { return btHelpBtText; }
    public void setBtHelpBtText(String btHelpBtText) { this.btHelpBtText = btHelpBtText; }
    public String getBtHelpUrl() { return btHelpUrl; }
    public void setBtHelpUrl(String btHelpUrl) { this.btHelpUrl = btHelpUrl; }
    public String getBtTipIconUrl() { return btTipIconUrl; }
    public void setBtTipIconUrl(String btTipIconUrl) { this.btTipIconUrl = btTipIconUrl; }
    public String getWcAddBtText() { return wcAddBtText; }
    public void setWcAddBtText(String wcAddBtText) { this.wcAddBtText = wcAddBtText; }
    public String getWcTip() { return wcTip; }
    public void setWcTip(String wcTip) { this.wcTip = wcTip; }
    public String getWcHelpBtText() { return wcHelpBtText; }
    public void setWcHelpBtText(String wcHelpBtText) { this.wcHelpBtText = wcHelpBtText; }
    public String getWcHelpUrl() { return wcHelpUrl; }
    public void setWcHelpUrl(String wcHelpUrl) { this.wcHelpUrl = wcHelpUrl; }
    public String getWcTipIconUrl() { return wcTipIconUrl; }
    public void setWcTipIconUrl(String wcTipIconUrl) { this.wcTipIconUrl = wcTipIconUrl; }
    public String getSub433AddBtText() { return sub433AddBtText; }
    public void setSub433AddBtText(String sub433AddBtText) { this.sub433AddBtText = sub433AddBtText; }
    public String getSub433Tip() { return sub433Tip; }
    public void setSub433Tip(String sub433Tip) { this.sub433Tip = sub433Tip; }
    public String getSub433HelpBtText() { return sub433HelpBtText; }
    public void setSub433HelpBtText(String sub433HelpBtText) { this.sub433HelpBtText = sub433HelpBtText; }
    public String getSub433HelpUrl() { return sub433HelpUrl; }
    public void setSub433HelpUrl(String sub433HelpUrl) { this.sub433HelpUrl = sub433HelpUrl; }
    public String getSub433TipIconUrl() { return sub433TipIconUrl; }
    public void setSub433TipIconUrl(String sub433TipIconUrl) { this.sub433TipIconUrl = sub433TipIconUrl; }
    // 摄像头扫码配网页的文字与图
    private String qcVoiceTips;
    public String getQcVoiceTips() { return qcVoiceTips; }
    public void setQcVoiceTips(String qcVoiceTips) { this.qcVoiceTips = qcVoiceTips; }
    private String qcVoiceBtn;
    public String getQcVoiceBtn() { return qcVoiceBtn; }
    public void setQcVoiceBtn(String qcVoiceBtn) { this.qcVoiceBtn = qcVoiceBtn; }
    private String qcScanBtn;
    public String getQcScanBtn() { return qcScanBtn; }
    public void setQcScanBtn(String qcScanBtn) { this.qcScanBtn = qcScanBtn; }
    private String qcScanTitle;
    public String getQcScanTitle() { return qcScanTitle; }
    public void setQcScanTitle(String qcScanTitle) { this.qcScanTitle = qcScanTitle; }
    private String qcScanDesc;
    public String getQcScanDesc() { return qcScanDesc; }
    public void setQcScanDesc(String qcScanDesc) { this.qcScanDesc = qcScanDesc; }
    private String qcScanImg;
    public String getQcScanImg() { return qcScanImg; }
    public void setQcScanImg(String qcScanImg) { this.qcScanImg = qcScanImg; }
}
