/*
 * Stand-in for the native library rxpatronCommunication (which can't be had): the Java side of
 * stubs/native/rxpatronCommunication.c. Each native method of com.velverio.patron.CommApp lands in
 * the static method of the same name here, with the CommApp instance first. Commands go to
 * VenueServer; the records (Item, TicketRecord, MemberInfo, ...) are built here from what it holds.
 */
package com.velverio.patron.stub;

import android.content.Context;

import com.velverio.patron.AttendanceInfo;
import com.velverio.patron.GiftShopComp;
import com.velverio.patron.Item;
import com.velverio.patron.ItemFileInfo;
import com.velverio.patron.MemberInfo;
import com.velverio.patron.SystemUpdates;
import com.velverio.patron.TerminalParam;
import com.velverio.patron.TicketRecord;
import com.velverio.patron.stub.VenueData.Entry;
import com.velverio.patron.stub.VenueData.Patron;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import velverio.patron.common.R;

/**
 * Routes each native CommApp call to a VenueServer chosen by the app's files dir, under one
 * class-wide LOCK so that calls from different threads run one at a time. The result records are
 * filled from that server's entries, session and patron.
 */
public final class PatronLibrary {

    private static final Object LOCK = new Object();
    private static final Map<File, VenueServer> servers = new HashMap<File, VenueServer>();

    private PatronLibrary() {
    }

    /**
     * One server per files dir: a new app data dir (a new test) starts from its own state, and a
     * late call from an earlier app's thread goes to that app's server.
     */
    static synchronized VenueServer server(Context app) {
        File dir = app.getFilesDir();
        VenueServer server = servers.get(dir);
        if (server == null) {
            // the venue's HTTP services answer at the address that the app's setting names
            VenueHttpServer.address = URI.create(app.getString(R.string.mob_service_url));
            server = new VenueServer(dir);
            servers.put(dir, server);
        }
        return server;
    }

    public static String[] PerformCommand(Context app, int cmdId, String data1, String data2, String appVerNo,
                                          String serialNo, String filePath, String systemId, String protoData,
                                          String data, int rxLogFlag, int isTA, String appSystemId,
                                          String filePath1, String filePath2, String filePath3, String filePath4,
                                          String filePath5) {
        VenueServer.Request q = new VenueServer.Request();
        q.cmd = cmdId;
        q.data1 = str(data1);
        q.data2 = str(data2);
        q.serial = str(serialNo);
        q.filesPath = str(filePath);
        q.systemId = str(systemId);
        q.protoData = str(protoData);
        q.data = str(data);
        synchronized (LOCK) {
            return server(app).perform(q);
        }
    }

    public static String GetLibVersion(Context app) {
        synchronized (LOCK) {
            return server(app).data.libVersion;
        }
    }

    public static String GetItemText(Context app, int itemType) {
        synchronized (LOCK) {
            return server(app).itemText(itemType);
        }
    }

    public static String GetErrorCodeDescription(Context app, String errorCode) {
        synchronized (LOCK) {
            return server(app).error(str(errorCode).trim());
        }
    }

    public static int IsLoggedIn(Context app) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            return s.session.registered && s.session.loggedIn ? 1 : 0;
        }
    }

    public static int IsMemberRegistered(Context app) {
        synchronized (LOCK) {
            return server(app).session.registered ? 1 : 0;
        }
    }

    public static int IsTimeout(Context app) {
        return 0;
    }

    public static void LogIn(Context app) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            if (s.session.registered) {
                s.session.loggedIn = true;
                s.save();
            }
        }
    }

    public static void LogOut(Context app) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            s.session.loggedIn = false;
            s.save();
        }
    }

    public static void createDirectoresOnLoad(Context app, String serialNo, String systemId) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            if (str(systemId).length() > 0) new File(s.filesDir, VenueServer.lower(systemId) + "_MEMBER").mkdirs();
        }
    }

    public static int ResetItemType(Context app, int itemType) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            if (itemType == 0 || itemType == s.lastType) {
                s.lastType = 0;
                s.lastEntries = new ArrayList<>();
            }
            return 1;
        }
    }

    /** Sets one field of the registered patron: DueToRenew, ExpiryDate, Points, FirstName, ... */
    public static int UpdateMemberInfo(Context app, String key, String value) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            Patron p = s.member();
            if (p == null) return 0;
            String v = str(value).trim();
            switch (VenueServer.lower(key).replaceAll("[^a-z0-9]", "")) {
                case "duetorenew": p.dueToRenew = v; break;
                case "expirydate": p.expiryDate = v; break;
                case "points": p.points = (int) Math.max(0, VenueServer.toDouble(v)); break;
                case "firstname": p.firstName = v; break;
                case "lastname": p.lastName = v; break;
                case "email": p.email = v; break;
                case "mobilephone": case "mobile": p.mobile = v; break;
                case "postalcode": case "postcode": p.postcode = v; break;
                case "suburb": p.suburb = v; break;
                default: return 0;
            }
            s.save();
            return 1;
        }
    }

    public static AttendanceInfo getAttendanceInfo(Context app) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            AttendanceInfo a = new AttendanceInfo();
            a.szTicketsCount = s.ticketsWon;
            a.szAmountOfTransaction = s.pointsWon;
            a.szPerformActionMessage = s.attendanceMessage;
            return a;
        }
    }

    /** The items of the last master-data command (243); empty after a ticket or gift-shop list. */
    public static Item[] getItem(Context app) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            int t = s.lastType;
            return t == 88 || t == 121 || t == 130 ? new Item[0] : items(s, s.lastEntries, t);
        }
    }

    public static ItemFileInfo getItemFileInfo(Context app) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            ItemFileInfo f = new ItemFileInfo();
            f.szHtmlLocalPath = s.htmlLocalPath;
            f.szCssLocalPath = s.cssLocalPath;
            f.szHtmlFilePath = s.htmlFilePath;
            return f;
        }
    }

    public static Item[] getItemForItemType(Context app, int itemType, String systemId) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            return items(s, s.entries(itemType, VenueServer.lower(systemId)), itemType);
        }
    }

    public static GiftShopComp[] getGiftShopItemforSystemID(Context app, int itemType, String systemId) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            List<Entry> list = s.entries(130, VenueServer.lower(systemId));
            GiftShopComp[] out = new GiftShopComp[list.size()];
            for (int i = 0; i < out.length; i++) {
                Entry e = list.get(i);
                GiftShopComp g = new GiftShopComp();
                g.szSystemID = s.venueOf(e);
                g.szTitle = e.title;
                g.szDescription = e.description;
                g.szPreviewImagePath = s.expand(e.image, g.szSystemID);
                g.szTransactionID = e.id;
                g.szTransactionDetailID = e.detailId;
                g.szStartDate = e.start;
                g.szEndDate = e.end;
                g.szMerchantID = e.merchantId;
                g.szRemarks = e.remarks;
                g.szRemarksImagePath = s.expand(e.remarksImage, g.szSystemID);
                g.szPoints = Integer.toString(e.points);
                g.szTemplateID = e.template;
                g.szReferenceID = e.referenceId;
                g.uiIsPrintable = e.printable;
                out[i] = g;
            }
            return out;
        }
    }

    public static int getItemTypeByUpdateRecord(Context app, String updateRecord) {
        synchronized (LOCK) {
            for (Map.Entry<String, String> kv : server(app).data.updateRecords.entrySet()) {
                if (kv.getValue().equals(str(updateRecord).trim())) return VenueServer.toInt(kv.getKey());
            }
            return 0;
        }
    }

    public static String getUpdateRecordByItemType(Context app, int itemType) {
        synchronized (LOCK) {
            String r = server(app).data.updateRecords.get(Integer.toString(itemType));
            return r != null ? r : "";
        }
    }

    /** Never null: an empty record when no patron is registered. */
    public static MemberInfo getMemberInfo(Context app) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            MemberInfo m = new MemberInfo();
            Patron p = s.member();
            if (p == null) return m;
            String sys = VenueServer.lower(s.data.venue.systemId);
            m.szAccountID = p.accountId;
            m.szMemberID = p.memberId;
            m.szCardID = s.session.cardId;
            m.szTitle = p.title.length() > 0 ? p.title : p.tier;
            m.szFirstName = p.firstName;
            m.szLastName = p.lastName;
            m.szDOB = p.dob;
            m.szMobilePhone = p.mobile;
            m.szEmail = p.email;
            m.szSuburb = p.suburb;
            m.szPostalCode = p.postcode;
            m.szPoints = Integer.toString(p.points);
            m.szTierLevel = p.tier;
            m.szDueToRenew = p.dueToRenew;
            m.szMemberPhotoPath = s.expand(p.photo, sys);
            m.szLanguages = s.gson.toJson(p.languages);
            m.szSMSOptInOutStatus = p.smsOptIn;
            m.szEmailOptInOutStatus = p.emailOptIn;
            m.szMailOptInOutStatus = p.mailOptIn;
            m.szPatronTagsB64 = p.tags != null ? VenueServer.b64(p.tags.toString()) : "";
            m.szPatronWalletTypesB64 = p.wallet != null ? VenueServer.b64(p.wallet.toString()) : "";
            m.IsMember = p.isMember ? 1 : 0;
            return m;
        }
    }

    /**
     * The updates the last command brought: the remote lock and its release, an app update, a
     * self-start message, the master updated (for a device that has not fetched it yet).
     */
    public static SystemUpdates getSystemUpdates(Context app) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            SystemUpdates u = new SystemUpdates();
            u.uiSetSelfKillFlag = s.selfKill;
            u.uiSetDeviceUnlockFlag = s.deviceUnlock;
            u.uiAppUpdateFlag = s.data.terminal.appUpdateFlag;
            u.szAppUpdateMessage = s.data.terminal.appUpdateMessage;
            u.uiSelfStartFlag = s.selfStart.length() > 0 ? 1 : 0;
            u.szMessage = s.selfStart;
            u.uiMasterUpdatedFlag = s.state.masterFetched ? 0 : 1;
            return u;
        }
    }

    public static TerminalParam getTerminlaParam(Context app) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            TerminalParam t = new TerminalParam();
            t.szTerminalID = s.data.terminal.terminalId;
            t.szMobAppVer = s.data.terminal.mobAppVer;
            t.szStorageRoot = s.storageRoot();
            t.szCrashReportToEmailID = s.data.terminal.crashReportEmail;
            Patron p = s.member();
            t.szAttendanceDate = p != null ? p.attendanceDate : "";
            return t;
        }
    }

    /** The My Offers tickets of the last master-data command (243, type 88). */
    public static TicketRecord[] getTicketRecord(Context app) {
        synchronized (LOCK) {
            VenueServer s = server(app);
            int t = s.lastType;
            return tickets(s, t == 88 || t == 121 ? s.lastEntries : new ArrayList<Entry>());
        }
    }

    static Item[] items(VenueServer s, List<Entry> list, int itemType) {
        Item[] out = new Item[list.size()];
        for (int i = 0; i < out.length; i++) {
            Entry e = list.get(i);
            String sys = s.venueOf(e);
            Item it = new Item();
            it.szTransactionID = e.id;
            it.szTemplateID = e.template;
            it.szText = e.title;
            it.szDescription = e.description;
            it.szStartDate = e.start;
            it.szEndDate = e.end;
            it.szImageURL = s.expand(e.image, sys);
            it.szExtURL = s.expand(e.extUrl, sys);
            it.szIsQuickView = e.quickViewUrl.length() > 0 ? "1" : "0";
            it.szQuickViewURL = s.expand(e.quickViewUrl, sys);
            it.szAccesslogFlag = e.accessLog;
            it.szItemType = s.itemText(itemType);
            it.szCategory = e.category;
            it.szCategoryImagePath = s.expand(e.categoryImage, sys);
            it.szActionDescription = e.actionDescription;
            it.szVenueSystemID = sys;
            it.szIsShowInApp = e.showInApp;
            it.szIsFavourite = e.favourite;
            it.szCompTags = e.compTags.length() > 0 ? VenueServer.b64(e.compTags) : "";
            out[i] = it;
        }
        return out;
    }

    static TicketRecord[] tickets(VenueServer s, List<Entry> list) {
        TicketRecord[] out = new TicketRecord[list.size()];
        for (int i = 0; i < out.length; i++) {
            Entry e = list.get(i);
            TicketRecord t = new TicketRecord();
            t.szVenueID = s.venueOf(e);
            t.szTransactionID = e.id;
            t.szTransactionDetailID = e.detailId;
            t.szContestName = e.title;
            t.szDescription = e.description;
            t.szPreviewImagePath = s.expand(e.image, t.szVenueID);
            t.szStatus = e.status;
            t.szActionType = e.actionType;
            t.szCompType = e.compType;
            t.szCategory = e.category;
            t.szCategoryImagePath = s.expand(e.categoryImage, t.szVenueID);
            t.szValidTo = e.end;
            t.szCompTags = e.compTags.length() > 0 ? VenueServer.b64(e.compTags) : "";
            t.szTPReferenceID = e.referenceId;
            t.szVoucherData = e.voucherData;
            t.szRxSmartCode = e.smartCode;
            t.iAvailableTicketsCount = e.count;
            t.uiIsPrintable = e.printable;
            t.szGameData = e.gameData != null ? VenueServer.b64(e.gameData.toString()) : "";
            out[i] = t;
        }
        return out;
    }

    static String str(String s) {
        return s == null ? "" : s;
    }
}
