/*
 * Describes one streaming client: its vhost, application, instance, stream, protocol and session,
 * plus flags and session sets filled in elsewhere. setUserAgent and setRTMPUserAgent reduce a user
 * agent or Flash version string to a two-letter code by looking it up in the PLATFORMS and PLAYERS
 * tables. setUserAgentHash stores an eight-hex-digit hash of the IP and user agent. Equality and
 * hashing use only the vhost, application, instance, session id and protocol, so two objects for
 * the same session compare equal whatever their IP, stream or flags.
 */
package com.dorsara.statistics;

import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.httpstreamer.model.IHTTPStreamerSession;
import com.wowza.wms.rtp.model.RTPSession;
import com.wowza.wms.stream.IMediaStream;

import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class ClientInfo {
    public String ip;
    public String streamName;
    public String vHostName;
    public String application;
    public String applicationInstance;
    public StreamProtocolEnum protocol;
    public boolean synced = false;
    public String sessionId;

    public Set<IHTTPStreamerSession> httpSessions;
    public Set<RTPSession> rtpSessions;
    public Set<IMediaStream> streams;
    public long elapsedTime = 0L;
    public boolean dead = false;
    /**
     * Stays empty until one of the user agent setters runs; setRTMPUserAgent leaves it unchanged
     * for an empty Flash version.
     */
    public String compactedUserAgent = "";
    public String uniqueUserAgentHash = "";

    public ClientInfo() {

    }

    /**
     * Reads the vhost and application names through the instance, so applicationInstance must be
     * non-null and must reach an application and vhost. The names are stored once here and are not
     * refreshed later.
     */
    public ClientInfo(String ip, String streamName,
               IApplicationInstance applicationInstance, StreamProtocolEnum protocol, String sessionId)
    {
        this.ip = ip;
        this.streamName = streamName;
        this.vHostName = applicationInstance.getApplication().getVHost().getName();
        this.application = applicationInstance.getApplication().getName();
        this.applicationInstance = applicationInstance.getName();
        this.protocol = protocol;
        this.sessionId = sessionId;
    }

    /**
     * The row index is the platform code, and a row matches when any of its entries occurs in the
     * agent, ignoring case. Rows are tried in order and the first match wins, so "Windows Phone"
     * at 3 beats "Windows" at 9, and an agent naming both Android and Linux gets 1.
     */
    static final String[][] PLATFORMS = {
            {""},
            {"Android"},
            {"BlackBerry"},
            {"Windows Phone"},
            {"Windows CE"},
            {"SymbOS"},
            {"iPad"},
            {"iPhone"},
            {"Macintosh"},
            {"Windows", "WMFSDK"},
            {"Linux"},
            {"Roku"},
            {"iTunes-AppleTV"},
            {"PlayStation"},
            {"Xbox"},
            {"SmartTV", "LG Browser", "Smart-TV", "samsunghas-agent", "hbbtv", "samsung-agent", "samsung"},
            {"unoipbox"},
            {"CrKey"},
            {"alexamediaplayer"},
            {"homepod"},
            {"apple tv"}
    };

    /**
     * Indices into PLATFORMS; they must stay in step with the table's row order.
     */
    static final int ANDROID_PLATFORMS_INDEX = 1;
    static final int IPHONE_PLATFORMS_INDEX = 7;
    static final int WINDOWS_PLATFORMS_INDEX = 9;
    static final int STB_PLATFORMS_INDEX = 16;
    static final int CHROMECAST_PLATFORMS_INDEX = 17;
    static final int AMAZON_ALEXA_PLATFORMS_INDEX = 18;
    static final int APPLE_HOMEPOD_PLATFORMS_INDEX = 19;
    static final int APPLETV_PLATFORMS_INDEX = 20;

    /**
     * The index is the player code, searched from 1 with the first match winning, so "Safari" is
     * checked before "Chrome". Placeholder entries hold codes such as 15, 17, 22 and 23, which
     * setUserAgent assigns from the platform rather than from a match.
     */
    static final String [] PLAYERS = {
            "",
            "Safari",
            "Opera",
            "Firefox",
            "Chrome",
            "Bolt",
            "uZardWeb",
            "IEMobile",
            "MSIE",
            "VLC",
            "ffmpeg",
            "Konqueror",
            "SeaMonkey",
            "Mozilla",
            "DORSARA FLASH PLACEHOLDER",
            "DORSARA STB PLACEHOLDER",
            "quicktime",
            "DORSARA CHROMECAST PLACEHOLDER",
            "NSPlayer",
            "Kodi",
            "XBMC",
            "WINAMP",
            "DORSARA AMAZON ALEXA PLACEHOLDER",
            "DORSARA APPLE HOMEPOD PLACEHOLDER",
            "radioplayer",
            "apple tv"
    };

    /**
     * Used to recognise IE agents that first matched "Mozilla".
     */
    static final String IE_TRIDENT_PLAYER_NAME = "trident";

    /**
     * Indices into PLAYERS; they must stay in step with its order.
     */
    static final int STB_PLAYER_INDEX = 15;
    static final int SAFARI_PLAYER_INDEX = 1;
    static final int CHROME_PLAYER_INDEX = 4;
    static final int IE_PLAYER_INDEX = 8;
    static final int MOZILLA_PLAYER_INDEX = 13;
    static final int CHROMECAST_PLAYER_INDEX = 17;
    static final int WINAMP_PLAYER_INDEX = 21;
    static final int AMAZON_ALEXA_PLAYER_INDEX = 22;
    static final int APPLE_HOMEPOD_PLAYER_INDEX = 23;
    static final int RADIOPLAYER_PLAYER_INDEX = 24;
    static final int APPLETV_PLAYER_INDEX = 25;

    /**
     * Finds the first matching PLATFORMS row, then searches PLAYERS unless the platform already
     * fixed the player, and stores both codes as letters. A null agent or one matching nothing
     * gives "aa".
     */
    public void setUserAgent(String compactedUserAgent) {
        int platform_index = 0;
        int players_index = 0;
        // Starts at 1 because row 0 is the empty string, which every non-null agent contains.
        for (int i = 1; i < PLATFORMS.length; i++) {
            for (int j = 0; j < PLATFORMS[i].length; j++) {
                if (StringUtils.containsIgnoreCase(compactedUserAgent, PLATFORMS[i][j])) {
                    platform_index = i;
                    if (platform_index == STB_PLATFORMS_INDEX) {
                        players_index = STB_PLAYER_INDEX;
                    }
                    else if (platform_index == CHROMECAST_PLATFORMS_INDEX) {
                        players_index = CHROMECAST_PLAYER_INDEX;
                    }
                    else if (platform_index == ANDROID_PLATFORMS_INDEX) {
                        // The Android row is found before the Alexa row and the search stops
                        // there, so an Android agent that names alexamediaplayer is moved to the
                        // Alexa platform here.
                        if (StringUtils.containsIgnoreCase(compactedUserAgent, PLATFORMS[AMAZON_ALEXA_PLATFORMS_INDEX][0])) {
                            platform_index = AMAZON_ALEXA_PLATFORMS_INDEX;
                            players_index = AMAZON_ALEXA_PLAYER_INDEX;
                        }
                    }
                    else if (platform_index == AMAZON_ALEXA_PLATFORMS_INDEX) {
                        players_index = AMAZON_ALEXA_PLAYER_INDEX;
                    }
                    else if (platform_index == APPLE_HOMEPOD_PLATFORMS_INDEX) {
                        players_index = APPLE_HOMEPOD_PLAYER_INDEX;
                    }
                    else if (platform_index == APPLETV_PLATFORMS_INDEX) {
                        players_index = APPLETV_PLAYER_INDEX;
                    }

                    // This leaves only the inner loop; the check below leaves the outer loop once
                    // a platform is found.
                    break;
                }
            }
            if (platform_index != 0) break;
        }

        // These four platforms have already fixed the player, so the search is skipped for them. A
        // set-top box still searches, so a matching player name replaces its placeholder code 15.
        if (platform_index != CHROMECAST_PLATFORMS_INDEX &&
                platform_index != AMAZON_ALEXA_PLATFORMS_INDEX &&
                platform_index != APPLE_HOMEPOD_PLATFORMS_INDEX &&
                platform_index != APPLETV_PLATFORMS_INDEX) {
            for (int i = 1; i < PLAYERS.length; i++) {
                if (StringUtils.containsIgnoreCase(compactedUserAgent, PLAYERS[i])) {
                    players_index = i;
                    // An agent naming both Safari and Chrome counts as Chrome, since Safari comes
                    // first in PLAYERS and would otherwise win.
                    if (i == SAFARI_PLAYER_INDEX && StringUtils.containsIgnoreCase(compactedUserAgent, PLAYERS[CHROME_PLAYER_INDEX])) {
                        players_index = CHROME_PLAYER_INDEX;
                    } else if (i == MOZILLA_PLAYER_INDEX && StringUtils.containsIgnoreCase(compactedUserAgent, IE_TRIDENT_PLAYER_NAME)) {
                        players_index = IE_PLAYER_INDEX;
                    } else if (i == WINAMP_PLAYER_INDEX && platform_index == 0) {
                        platform_index = WINDOWS_PLATFORMS_INDEX;
                    } else if (i == RADIOPLAYER_PLAYER_INDEX && platform_index == 0) {
                        // The spaces around ios are part of the match, and the platform is set
                        // only when none was found.
                        if (StringUtils.containsIgnoreCase(compactedUserAgent, " ios ")) {
                            platform_index = IPHONE_PLATFORMS_INDEX;
                        }
                    }
                    break;
                }
            }
        }
        // Two letters: platform index and player index, each offset from 'a'
        this.compactedUserAgent = "" + (char) ('a' + platform_index) + (char) ('a' + players_index);
    }

    /**
     * Maps the first three letters of a Flash version to a platform and always uses 'o', which is
     * 'a'+14, the Flash placeholder in PLAYERS. Unknown prefixes give "ao", and an empty or null
     * string leaves the previous code as it was.
     */
    public void setRTMPUserAgent(String flashVer) {
        if (StringUtils.isEmpty(flashVer)) return;
        int platform_index = 0;
        if (StringUtils.startsWithIgnoreCase(flashVer, "WIN")) {
            platform_index = WINDOWS_PLATFORMS_INDEX;
        } else if (StringUtils.startsWithIgnoreCase(flashVer, "LNX")) {
            // These literal values are PLATFORMS rows: 10 is Linux, 8 is Macintosh and 13 is
            // PlayStation.
            platform_index = 10;
        } else if (StringUtils.startsWithIgnoreCase(flashVer, "MAC")) {
            platform_index = 8;
        } else if (StringUtils.startsWithIgnoreCase(flashVer, "PS3")) {
            platform_index = 13;
        } else if (StringUtils.startsWithIgnoreCase(flashVer, "AND")) {
            platform_index = ANDROID_PLATFORMS_INDEX;
        }
        this.compactedUserAgent = "" + (char) ('a' + platform_index) + 'o';
    }

    // Hash of "ip#userAgent" (hash * 31 + c), stored as 8 hex digits
    public void setUserAgentHash(String client_ip, String user_agent) {
        int hash = 0;
        for (int i = 0; i < client_ip.length(); i++) {
            // (hash << 5) - hash equals hash * 31, and int overflow wraps silently, so the hash
            // can be negative. client_ip must be non-null.
            hash = ((hash << 5) - hash) + (int)client_ip.charAt(i);
        }
        hash = ((hash << 5) - hash) + (int)'#';
        // A null or empty agent adds nothing. For example, IP "1" gives 49, then 49*31+35 = 1554
        // after '#', stored as "00000612".
        if (!StringUtils.isEmpty(user_agent)) {
            for (int i = 0; i < user_agent.length(); i++) {
                hash = ((hash << 5) - hash) + (int)user_agent.charAt(i);
            }
        }
        this.uniqueUserAgentHash = Integer.toHexString(hash);
        // The hash is split high byte first into four bytes, so the text is always eight digits
        // with leading zeros, and -1 becomes "ffffffff".
        this.uniqueUserAgentHash = bytesToHex(
                new byte[] {
                        (byte) ((hash & 0xFF000000) >> 24),
                        (byte) ((hash & 0x00FF0000) >> 16),
                        (byte) ((hash & 0x0000FF00) >> 8),
                        (byte) ((hash & 0x000000FF) >> 0),
                }
        );
    }

    private static String bytesToHex(byte[] bytes) {
        final StringBuilder sb = new StringBuilder(bytes.length * 2);

        for (byte b : bytes) {
            // b & 0xff gives 0 to 255, so each byte prints as exactly two digits.
            sb.append(String.format("%02x", b & 0xff));
        }

        return sb.toString();
    }

    /**
     * Null-safe on the four names, but the compared object's protocol must be set. IP, stream
     * name, flags and user agent data are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof ClientInfo) {
            final ClientInfo clientInfo = (ClientInfo) obj;
            return StringUtils.equals(clientInfo.vHostName, this.vHostName) &&
                    StringUtils.equals(clientInfo.application, this.application) &&
                    StringUtils.equals(clientInfo.applicationInstance, this.applicationInstance) &&
                    StringUtils.equals(clientInfo.sessionId, this.sessionId) &&
                    clientInfo.protocol.equals(this.protocol);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal objects always hash alike.
        return Objects.hash(vHostName, application, applicationInstance, sessionId, protocol);
    }
}
