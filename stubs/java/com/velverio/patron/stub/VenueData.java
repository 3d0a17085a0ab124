/*
 * Stand-in for the venue's loyalty server behind the native library rxpatronCommunication: the
 * shape of its data file (stubs/venue/venue.json, read with Gson) and of the state it keeps in the
 * app's files dir. See VenueServer for the commands and PatronLibrary for the native methods; the
 * nodes, inbox and printers (and HttpState) belong to the HTTP services of VenueHttpServer.
 */
package com.velverio.patron.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VenueData {

    public String libVersion = "";
    public Venue venue = new Venue();
    public Terminal terminal = new Terminal();
    /** Item type number -> item type text (GetItemText). */
    public Map<String, String> itemTypes = new LinkedHashMap<>();
    /** Item type number -> update record "updateType|updateCode". */
    public Map<String, String> updateRecords = new LinkedHashMap<>();
    /** Error code -> description (GetErrorCodeDescription). */
    public Map<String, String> errors = new LinkedHashMap<>();
    /** Success texts by name; {name}, {title}, {points}, {amount}, {mobile} are filled in. */
    public Map<String, String> messages = new LinkedHashMap<>();
    /** Device app feature records, each Name|Flag|Value|Message; sent joined with '~'. */
    public List<String> features = new ArrayList<>();
    /** Patron master data records (type 120), sent as they are. */
    public String patronMasterData = "";
    /** Wallet type master data (type 128), sent as base64 of its JSON. */
    public JsonElement walletTypes;
    /** Patron items (quick views), sent as base64 of its JSON on registration and type 100. */
    public JsonElement patronItems;
    /** Item type number -> items of that type. */
    public Map<String, List<Entry>> items = new LinkedHashMap<>();
    /** Gift shop (item type 130). */
    public List<Entry> giftShop = new ArrayList<>();
    public List<Patron> patrons = new ArrayList<>();
    public Attendance attendance = new Attendance();
    public Gsl gsl = new Gsl();
    /** Rows of the Azure Mobile Services table Nodes (beacon nodes), served by VenueHttpServer as they are. */
    public List<JsonObject> nodes = new ArrayList<>();
    /** Notification inbox messages, served by VenueHttpServer. */
    public List<InboxMessage> inbox = new ArrayList<>();
    /** Smart-print printers; the QR code on each carries its DUID. */
    public List<Printer> printers = new ArrayList<>();
    /**
     * What terminal setup (command 18, 802) returns as AdditionalData: string fields as they are,
     * JSON fields (TagsJsonB64, SubSystemsJsonB64, ...) sent base64-encoded.
     */
    public JsonObject terminalSetup = new JsonObject();

    public static class Venue {
        public String systemId = "";
        public String name = "";
        /** Further system ids the server answers for (sub-venues); entries name theirs in venueId. */
        public List<String> subSystems = new ArrayList<>();
        /** Folder (under stubs/) holding the venue pages; reported as the storage root. */
        public String www = "venue/www";
    }

    public static class Terminal {
        public String terminalId = "";
        public String mobAppVer = "";
        public String crashReportEmail = "";
        /** The remote lock: while true every command answers with the self-kill flag set. */
        public boolean locked = false;
        /** The app update the venue announces with each reply: 0 none, 1 forced, 2 optional. */
        public int appUpdateFlag = 0;
        public String appUpdateMessage = "";
        /** A self-start message, sent once with the next reply when not empty. */
        public String selfStartMessage = "";
    }

    /** One item, gift or ticket. "{root}" in a text stands for the venue's storage root URL. */
    public static class Entry {
        public String id = "";
        public String detailId = "";
        public String template = "";
        public String title = "";
        public String description = "";
        public String actionDescription = "";
        public String image = "";
        public String extUrl = "";
        public String start = "";
        public String end = "";
        public String category = "";
        public String categoryImage = "";
        public String quickViewUrl = "";
        public String accessLog = "1";
        public String showInApp = "1";
        public String favourite = "0";
        /** Tags JSON, sent base64-encoded. */
        public String compTags = "";
        public String venueId = "";
        /** Page and stylesheet, relative to the venue's folder under the storage root. */
        public String page = "";
        public String css = "";
        /** What a claim gives: TICKETS (a My Offers entry) or POINTS; empty means not claimable. */
        public String action = "";
        public int actionValue = 0;
        public boolean membersOnly = false;
        /** Gift shop price in points. */
        public int points = 0;
        public String merchantId = "";
        public String remarks = "";
        public String remarksImage = "";
        public String referenceId = "";
        /** Ticket fields. */
        public String status = "";
        public String compType = "";
        public String actionType = "";
        public String smartCode = "";
        public String voucherData = "";
        public int count = 1;
        public int printable = 0;
        /** A game ticket's game data {GameData:[..], App2GameData:[..]}, sent base64-encoded. */
        public JsonElement gameData;
    }

    public static class Patron {
        public String accountId = "";
        /** The membership number printed on the member's card. */
        public String memberId = "";
        public String pin = "";
        /** yyyy-MM-dd */
        public String dob = "";
        public String postcode = "";
        public String title = "";
        public String firstName = "";
        public String lastName = "";
        public String gender = "";
        public String email = "";
        public String mobile = "";
        public String suburb = "";
        public String tier = "";
        public boolean isMember = true;
        public String authCode = "";
        public int points = 0;
        public double cardBalance = 0;
        public String dueToRenew = "";
        public String expiryDate = "";
        public String photo = "";
        public List<String> languages = new ArrayList<>();
        public String smsOptIn = "";
        public String emailOptIn = "";
        public String mailOptIn = "";
        /** Wallet buckets [{ID, Bal}], sent base64-encoded. */
        public JsonElement wallet;
        /** Patron tags {System:[{SID,Cap,TagID}], Interest:[{TagID,Cap}]}, sent base64-encoded. */
        public JsonElement tags;
        /** The game a registration gives {GameData:[..]}, sent base64-encoded in [3]. */
        public JsonElement registrationGame;
        /** The game the day's visit gives {GameData:[..]}, sent base64-encoded in 19's [3]. */
        public JsonElement attendanceGame;
        /** My Offers. */
        public List<Entry> tickets = new ArrayList<>();
        /** "itemType:id" of every offer claimed. */
        public List<String> claims = new ArrayList<>();
        /** yyyy-MM-dd of the last attendance. */
        public String attendanceDate = "";
    }

    public static class Attendance {
        public int points = 0;
        public int tickets = 0;
    }

    public static class Gsl {
        public int pointsPerDollar = 100;
        public int min = 10;
        public int max = 1000;
    }

    /** One inbox message, its fields named as the inbox service sends them. */
    public static class InboxMessage {
        public String ID = "";
        /** The system whose inbox holds it. */
        public String SystemID = "";
        /** The one patron it is for; empty: everyone, guests too. */
        public String AccountID = "";
        /** yyyy-MM-ddTHH:mm:ss; not shown before PublishDt nor after ExpiryDt (when given). */
        public String MsgDT = "";
        public String PublishDt = "";
        public String ExpiryDt = "";
        public String Title = "";
        public String Description = "";
        public String SrcChannel = "";
        public String TgtChannel = "";
        /** SMS, EMAIL or PUSH. */
        public String Type = "";
    }

    public static class Printer {
        public String duid = "";
        public String name = "";
        /** The venue it prints for; empty: the main venue. */
        public String venueId = "";
    }

    /** What changes on the HTTP services, kept in the app's files dir (VenueHttpServer.STATE_FILE). */
    public static class HttpState {
        /** Recipient (account id, or "device:" + device id) -> message id -> its state there. */
        public Map<String, Map<String, InboxState>> inbox = new LinkedHashMap<>();
        /** Smart code -> its redemption. */
        public Map<String, Redemption> redeemed = new LinkedHashMap<>();
    }

    public static class InboxState {
        /** READ or DELETE. */
        public String status = "";
        public String readTime = "";
        public String readChannel = "";
    }

    public static class Redemption {
    }

    /** What changes, kept in the app's files dir (VenueServer.STATE_FILE). */
    public static class State {
        /** This device's registration. */
        public Session session = new Session();
        /** Account id -> the patron as it stands now (copied from the data on first use). */
        public Map<String, Patron> patrons = new LinkedHashMap<>();
        public int nextGuest = 1;
        public int nextTicket = 1;
        public int photos = 0;
        public boolean lockSent = false;
        /** This device fetched the master (243, type 97): its tab texts are current. */
        public boolean masterFetched = false;
        /** Mobile numbers an app link was sent to. */
        public List<String> appLinks = new ArrayList<>();
    }

    public static class Session {
        public boolean registered = false;
        public boolean loggedIn = false;
        public String accountId = "";
        public String cardId = "";
    }
}
