// Stand-in for the vendor SDK's Region: the cloud servers a country code can use.
package com.tuya.smart.android.user.bean;

import java.util.ArrayList;
import java.util.List;

public class Region {
    private List<Server> servers = new ArrayList<Server>();

    public List<Server> getServers() { return servers; }
    public void setServers(List<Server> servers) { this.servers = servers; }

    public static class Server {
        private String name;
        private String server;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getServer() { return server; }
        public void setServer(String server) { this.server = server; }
    }
}
