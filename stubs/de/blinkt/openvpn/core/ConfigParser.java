// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ConfigParser (not served): reads an .ovpn text into a profile (its remotes only).
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {
    private final List<Connection> remotes = new ArrayList<>();
    private boolean udp = true;
    // remotes whose own line named the protocol
    private final List<Connection> withProto = new ArrayList<>();

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String reason) {
            super(reason);
        }
    }

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader br = new BufferedReader(reader);
        String line;
        boolean inBlock = false;
        while ((line = br.readLine()) != null) {
            line = line.trim();
            // inline blocks such as <ca>...</ca> hold no options
            if (line.startsWith("</")) {
                inBlock = false;
                continue;
            }
            // Any tag line opens a skipped block, so remotes inside connection blocks are dropped
            // here, although ics-openvpn reads them as connections; quoted arguments are not
            // handled either, since each line is split only on whitespace.
            if (line.startsWith("<")) {
                inBlock = true;
                continue;
            }
            if (inBlock || line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            String[] args = line.split("\\s+");
            switch (args[0]) {
                case "proto":
                    if (args.length > 1) {
                        udp = args[1].startsWith("udp");
                    }
                    break;
                case "remote":
                    if (args.length < 2) {
                        throw new ConfigParseError("remote without a host");
                    }
                    Connection c = new Connection();
                    c.mServerName = args[1];
                    if (args.length > 2) {
                        c.mServerPort = args[2];
                    }
                    if (args.length > 3) {
                        c.mUseUdp = args[3].startsWith("udp");
                        withProto.add(c);
                    }
                    remotes.add(c);
                    break;
                default:
                    break;
            }
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        if (remotes.isEmpty()) {
            throw new ConfigParseError("No remote in the configuration");
        }
        VpnProfile profile = new VpnProfile("converted Profile");
        for (Connection c : remotes) {
            if (!withProto.contains(c)) {
                c.mUseUdp = udp;
            }
        }
        profile.mConnections = remotes.toArray(new Connection[0]);
        return profile;
    }
}
