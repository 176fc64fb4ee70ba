/*
 * Data holders for a categorized server list: servers holds categories, each category holds page
 * groups, and each group lists servers with their id, name and status fields.
 */
package com.cyravex.arpggames.sdk.base;

/**
 * the entity of servers
 *
 */
public class Servers {
    public ServersPages[] servers;

    /**
     * These are non-static inner classes, so each instance needs an enclosing Servers instance.
     */
    public class Server {
        public int serverid;
        public int type;
        public String servername;
        public int status;
        public int iscommend;
        public int showstatus;
    }
    public class ServersPages{
        public String platform;
        public String categoryid;
        public String categoryname;
        public ServersPage[] groups;
    }
    public class ServersPage {
        public int page;
        public String name;
        public Server[] list;
    }


}
