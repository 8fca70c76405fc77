package com.tuya.smart.ipc.camera.doorbellpanel.model;

/**
 * 门铃直播面板的 model（DoorBellCameraPanelModel）
 */
public interface IDoorBellCameraPanelModel {

    String getDevId();

    boolean isShare();

    boolean isInitCamera();

    boolean inOnline();

    int getSdkProvider();

    void a(Object view);

    void c();

    String d();

    void e();

    void f();

    void g();

    void h();

    void i();

    void j();

    boolean k();

    void l();

    int n();

    int o();

    void p();

    void q();

    boolean r();

    boolean s();

    void t();

    void u();

    int v();

    boolean w();

    void onPause();

    void onResume();

    boolean x();

    Object y();

    int z();

    void A();

    void B();

    void C();

    boolean D();

    void a(int errcode);

    String getDeviceName();

    String j_();

    boolean isConnect();

    void onDestroy();
}
