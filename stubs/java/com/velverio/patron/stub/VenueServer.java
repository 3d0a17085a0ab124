/*
 * Stand-in for the venue's loyalty server behind the native library rxpatronCommunication (which
 * can't be had): answers every PerformCommand from the venue's data file (stubs/venue/venue.json,
 * found through the system property patron.stub.dir) and keeps what changes (registration, login,
 * claims, points, tags, attendance) in a file in the app's files dir. PatronLibrary is its native
 * face; stubs/native/rxpatronCommunication.c calls into that. "{http}" in the data file is the base
 * URL of VenueHttpServer, the stand-in for the venue's HTTP services.
 */
package com.velverio.patron.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velverio.patron.stub.VenueData.Entry;
import com.velverio.patron.stub.VenueData.Patron;
import com.velverio.patron.stub.VenueData.Session;
import com.velverio.patron.stub.VenueData.State;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VenueServer {

    static final String STATE_FILE = "rxpatron-venue-state.json";

    /** The input of one PerformCommand, named as CommApp passes it. */
    public static class Request {
        public int cmd;
        public String data1 = "", data2 = "", serial = "", filesPath = "";
        /** The system the request is for: the current system id, or the venue id. */
        public String systemId = "";
        public String protoData = "";
        /** CommApp.m_Data. */
        public String data = "";
    }

    final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    final File filesDir;
    final File stubDir;
    final VenueData data;
    final State state;
    final Session session;

    /** What the last commands left for the record getters. */
    int lastType;
    String lastSystem = "";
    List<Entry> lastEntries = new ArrayList<>();
    Entry currentEntry;
    int currentType;
    String currentSystem = "";
    String htmlLocalPath = "", cssLocalPath = "", htmlFilePath = "";
    int selfKill, deviceUnlock;
    /** The self-start message of the last reply; selfStartSent: the data's message went out. */
    String selfStart = "";
    boolean selfStartSent;
    String ticketsWon = "", pointsWon = "", attendanceMessage = "";

    public VenueServer(File filesDir) {
        this.filesDir = filesDir;
        stubDir = stubDir();
        data = loadData(stubDir);
        State loaded = null;
        File stateFile = new File(filesDir, STATE_FILE);
        if (stateFile.isFile()) {
            try (Reader reader = Files.newBufferedReader(stateFile.toPath(), StandardCharsets.UTF_8)) {
                loaded = gson.fromJson(reader, State.class);
            } catch (Exception e) {
                loaded = null;
            }
        }
        state = loaded != null ? loaded : new State();
        if (state.session == null) state.session = new Session();
        session = state.session;
        VenueHttpServer.attach(this);
    }

    static File stubDir() {
        String dir = System.getProperty("patron.stub.dir");
        return new File(dir != null && dir.length() > 0 ? dir : "stubs");
    }

    /** The data file, "{http}" in it standing for the base URL of VenueHttpServer (started then). */
    static VenueData loadData(File stubDir) {
        File dataFile = new File(stubDir, "venue" + File.separator + "venue.json");
        try {
            String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
            if (text.contains(VenueHttpServer.PLACEHOLDER)) text = text.replace(VenueHttpServer.PLACEHOLDER, VenueHttpServer.baseUrl());
            return new Gson().fromJson(text, VenueData.class);
        } catch (IOException e) {
            throw new IllegalStateException("venue data not readable: " + dataFile.getAbsolutePath(), e);
        }
    }

    void save() {
        try {
            filesDir.mkdirs();
            Files.write(new File(filesDir, STATE_FILE).toPath(), gson.toJson(state).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("venue state not writable in " + filesDir, e);
        }
    }

    // ---------------------------------------------------------------- commands

    public String[] perform(Request q) {
        selfKill = 0;
        deviceUnlock = 0;
        selfStart = "";
        if (data.terminal.selfStartMessage.length() > 0 && !selfStartSent) {
            selfStart = data.terminal.selfStartMessage;
            selfStartSent = true;
        }
        String[] r;
        String sys = lower(q.systemId);
        if (data.terminal.locked) {
            selfKill = 1;
            if (!state.lockSent) {
                state.lockSent = true;
                save();
            }
            return fail("217");
        }
        if (state.lockSent) {
            deviceUnlock = 1;
            state.lockSent = false;
            save();
        }
        if (!isVenueSystem(sys)) return fail("902");
        switch (q.cmd) {
            case 61: r = init(q, sys); break;
            case 243: r = masterData(q, sys); break;
            case 23: r = validateMember(q); break;
            case 40: r = guestRegistration(q); break;
            case 51: r = patronRegistration(q); break;
            case 38: r = balance(q); break;
            case 49: r = wallet(); break;
            case 32: r = itemInfo(q, sys); break;
            case 25: r = storageFile(q, sys); break;
            case 33: r = claim(q, sys); break;
            case 53: r = giftClaim(q, sys); break;
            case 19: r = attendance(); break;
            case 41: r = sendAppLink(q); break;
            case 48: r = gslTransfer(q); break;
            case 50: r = patronTags(q); break;
            // device set-up and push registration: acknowledged
            case 18: r = terminalSetup(); break;
            case 36: r = ok(); break;
            default: r = fail("901"); break;
        }
        return r;
    }

    String[] init(Request q, String sys) {
        new File(filesDir, sys + "_MEMBER").mkdirs();
        return ok();
    }

    /** 243: m_Data = item type; the records are then read through getItem/getTicketRecord/... */
    String[] masterData(Request q, String sys) {
        int type = toInt(q.data);
        if (type <= 0) return fail("101");
        String[] r = ok();
        lastType = type;
        lastSystem = sys;
        lastEntries = entries(type, sys);
        if (type == 97 && !state.masterFetched) {
            state.masterFetched = true;
            save();
        }
        if (type == 101) r[4] = String.join("~", data.features);
        if (type == 120) r[5] = data.patronMasterData;
        if (type == 128 && data.walletTypes != null) r[10] = b64(data.walletTypes.toString());
        if (type == 100) patronItems(r);
        return r;
    }

    /** 23: m_Data = base64 of memberid=..&dob=..&postalcode=..&...&uniqueid=.. */
    String[] validateMember(Request q) {
        Map<String, String> f = query(unb64(q.data));
        Patron p = findMember(f.get("memberid"));
        if (p == null) return fail("111");
        if (!sameDate(f.get("dob"), p.dob) || !samePostcode(f.get("postalcode"), p.postcode)) return fail("110");
        return registered(p, q, "registered");
    }

    /** 40: m_Data = base64 of the guest's JSON, m_Data1 = "GR". */
    String[] guestRegistration(Request q) {
        Map<String, String> f = flatten(json(q.data));
        if (f.isEmpty()) return fail("101");
        return guest(f, q);
    }

    /** 51 (871): the sign-in provider's JSON (memberID, dob, Address.postalCode, email, ...). */
    String[] patronRegistration(Request q) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String in : new String[]{q.data, q.data2, q.protoData, q.data1}) {
            f = flatten(json(in));
            if (!f.isEmpty()) break;
        }
        if (f.isEmpty()) return fail("101");
        String memberId = first(f, "memberid");
        if (memberId.length() == 0) {
            // a sign-in provider's e-mail or mobile that a member has on file signs that member in
            String email = first(f, "email", "emailid"), mobile = first(f, "mobilephone", "mobile", "phoneno");
            for (Patron d : data.patrons) {
                if ((email.length() > 0 && email.equalsIgnoreCase(d.email)) || (mobile.length() > 0 && mobile.equals(d.mobile)))
                    return registered(account(d.accountId), q, "registered");
            }
            return guest(f, q);
        }
        Patron p = findMember(memberId);
        if (p == null) return fail("111");
        String dob = first(f, "dob", "dateofbirth"), postcode = first(f, "postalcode", "postcode");
        String authCode = first(f, "authcode");
        if ((dob.length() > 0 && !sameDate(dob, p.dob)) || (postcode.length() > 0 && !samePostcode(postcode, p.postcode))
                || (authCode.length() > 0 && p.authCode.length() > 0 && !authCode.equals(p.authCode)))
            return fail("110");
        return registered(p, q, "registered");
    }

    String[] guest(Map<String, String> f, Request q) {
        String first = first(f, "firstname", "fname"), last = first(f, "lastname", "lname");
        String email = first(f, "email", "emailid"), mobile = first(f, "mobilephone", "mobile", "phoneno", "phone");
        if (first.length() == 0 && email.length() == 0 && mobile.length() == 0) return fail("101");
        Patron p = null;
        for (Patron g : state.patrons.values()) {
            if (!g.isMember && ((email.length() > 0 && email.equalsIgnoreCase(g.email)) || (mobile.length() > 0 && mobile.equals(g.mobile)))) {
                p = g;
                break;
            }
        }
        if (p == null) {
            p = new Patron();
            p.accountId = String.format(Locale.ROOT, "G%04d", state.nextGuest++);
            p.isMember = false;
            p.tier = "Guest";
            state.patrons.put(p.accountId, p);
        }
        if (first.length() > 0) p.firstName = first;
        if (last.length() > 0) p.lastName = last;
        if (email.length() > 0) p.email = email;
        if (mobile.length() > 0) p.mobile = mobile;
        String dob = normalDate(first(f, "dob", "dateofbirth"));
        if (dob.length() > 0) p.dob = dob;
        String postcode = first(f, "postalcode", "postcode");
        if (postcode.length() > 0) p.postcode = postcode;
        String gender = first(f, "gender");
        if (gender.length() > 0) p.gender = gender;
        return registered(p, q, "guestRegistered");
    }

    String[] registered(Patron p, Request q, String message) {
        session.registered = true;
        session.loggedIn = true;
        session.accountId = p.accountId;
        session.cardId = q.serial;
        save();
        String[] r = ok();
        r[2] = text(message, p, "", "");
        patronItems(r);
        if (p.registrationGame != null) r[3] = b64(p.registrationGame.toString());
        return r;
    }

    /** 38: m_Data "BC" (points in [2]) or "P2C" (dollars transferable to the card in [2]); m_Data1 = PIN, when given. */
    String[] balance(Request q) {
        Patron p = patron();
        if (p == null) return fail("112");
        if (q.data1.length() > 0 && p.pin.length() > 0 && !q.data1.equals(p.pin)) return fail("114");
        String[] r = ok();
        r[2] = "P2C".equalsIgnoreCase(q.data) ? Integer.toString(p.points / Math.max(1, data.gsl.pointsPerDollar)) : Integer.toString(p.points);
        r[3] = cardBalance(p);
        return r;
    }

    /** 49: the wallet comes back in MemberInfo.szPatronWalletTypesB64. */
    String[] wallet() {
        return patron() == null ? fail("112") : ok();
    }

    /** 32: m_Data = item type, m_Data1 = the item's position in the last list of that type. */
    String[] itemInfo(Request q, String sys) {
        int type = toInt(q.data);
        List<Entry> list = (type == lastType && sys.equals(lastSystem)) ? lastEntries : entries(type, sys);
        int index = toInt(q.data1);
        if (index < 0 || index >= list.size()) return fail("1225");
        Entry e = list.get(index);
        currentEntry = e;
        currentType = type;
        currentSystem = sys;
        htmlFilePath = e.page.length() > 0 ? storageRoot() + sys + "/" + e.page : "";
        File dir = new File(filesDir, sys + "_" + itemText(type));
        String name = e.id.replaceAll("[^A-Za-z0-9_-]", "_");
        htmlLocalPath = e.page.length() > 0 ? new File(dir, name + ".html").getAbsolutePath() : "";
        cssLocalPath = e.css.length() > 0 ? new File(dir, name + ".css").getAbsolutePath() : "";
        return ok();
    }

    /** 25: m_Data 23 uploads files/PhotoGallery.png; any other type downloads the page of the last 32. */
    String[] storageFile(Request q, String sys) {
        int type = toInt(q.data);
        if (type == 23) {
            if (patron() == null) return fail("112");
            File photo = new File(q.filesPath.length() > 0 ? q.filesPath : filesDir.getPath(), "PhotoGallery.png");
            if (!photo.isFile() || photo.length() == 0) return fail("101");
            state.photos++;
            save();
            String[] r = ok();
            r[2] = text("photoUploaded", patron(), "", "");
            return r;
        }
        if (currentEntry == null || currentType != type || htmlLocalPath.length() == 0) return fail("1225");
        File venueDir = new File(wwwDir(), currentSystem);
        try {
            copy(new File(venueDir, currentEntry.page), new File(htmlLocalPath));
            if (cssLocalPath.length() > 0) copy(new File(venueDir, currentEntry.css), new File(cssLocalPath));
        } catch (IOException e) {
            return fail("212");
        }
        return ok();
    }

    /** 33: m_Data = item type, m_Data2 = base64 of the page's link query (TXID=..). */
    String[] claim(Request q, String sys) {
        Patron p = patron();
        if (p == null) return fail("112");
        int type = toInt(q.data);
        Entry e = claimed(q, entries(type, sys), type);
        if (e == null || e.action.length() == 0) return fail("121");
        if (e.membersOnly && !p.isMember) return fail("116");
        String key = type + ":" + e.id;
        if (p.claims.contains(key)) return fail("120");
        p.claims.add(key);
        String[] r = ok();
        if (e.action.equalsIgnoreCase("POINTS")) {
            p.points += e.actionValue;
            r[2] = text("pointsEarned", p, e.title, Integer.toString(e.actionValue));
            r[3] = e.actionValue + "|POINTS";
        } else {
            int count = Math.max(1, e.actionValue);
            addTicket(p, e, sys, count);
            r[2] = text("claimed", p, e.title, "");
            r[3] = count + "|TICKETS";
            r[7] = "1";
        }
        save();
        return r;
    }

    /** 53: a gift-shop item bought with points; m_Data2 = base64 of the PAYWITHPOINTS query. */
    String[] giftClaim(Request q, String sys) {
        Patron p = patron();
        if (p == null) return fail("112");
        Entry e = claimed(q, entries(130, sys), 130);
        if (e == null) return fail("121");
        if (p.points < e.points) return fail("122");
        p.points -= e.points;
        addTicket(p, e, sys, 1);
        save();
        String[] r = ok();
        r[2] = text("giftClaimed", p, e.title, Integer.toString(e.points));
        r[3] = "1|TICKETS";
        r[7] = "1";
        return r;
    }

    /** 19: once a day; a second call that day answers 2124 with a greeting in [1]. */
    String[] attendance() {
        Patron p = patron();
        if (p == null) return fail("112");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        if (today.equals(p.attendanceDate)) {
            ticketsWon = "0";
            pointsWon = "0";
            attendanceMessage = text("attendanceAgain", p, "", "");
            String[] r = ok();
            r[0] = "2124";
            r[1] = attendanceMessage;
            return r;
        }
        p.attendanceDate = today;
        p.points += data.attendance.points;
        ticketsWon = Integer.toString(data.attendance.tickets);
        pointsWon = Integer.toString(data.attendance.points);
        attendanceMessage = text("attendance", p, "", pointsWon);
        save();
        String[] r = ok();
        if (p.attendanceGame != null) r[3] = b64(p.attendanceGame.toString());
        return r;
    }

    /** 41: the app-link frame (JSON with mobilePhone, or tier|first|last|mobile|accountID), as it is or base64. */
    String[] sendAppLink(Request q) {
        String name = "", mobile = "";
        for (String in : new String[]{q.data, q.protoData, q.data1, q.data2}) {
            JsonElement j = json(in);
            // the SHARELINKS frame: the friend is its InputData, the sender its MemberData
            if (j != null && j.isJsonObject() && j.getAsJsonObject().has("InputData")) j = j.getAsJsonObject().get("InputData");
            Map<String, String> f = flatten(j);
            if (!f.isEmpty()) {
                mobile = first(f, "mobilephone", "mobile", "mobileno");
                name = first(f, "firstname");
            } else if (in != null && (in.contains("|") || (unb64(in) != null && unb64(in).contains("|")))) {
                String[] parts = (in.contains("|") ? in : unb64(in)).split("\\|", -1);
                if (parts.length > 3) {
                    name = parts[1];
                    mobile = parts[3];
                }
            }
            if (mobile.length() > 0) break;
        }
        String digits = mobile.replaceAll("[\\s()-]", "");
        if (!digits.matches("\\+?[0-9]{8,15}")) return fail("130");
        state.appLinks.add(digits);
        save();
        String[] r = ok();
        r[1] = r[2] = text("appLinkSent", null, name, digits).replace("{mobile}", digits);
        return r;
    }

    /** 48 (407): base64 JSON with the dollar amount; points go to the card at gsl.pointsPerDollar. */
    String[] gslTransfer(Request q) {
        Patron p = patron();
        if (p == null) return fail("112");
        double amount = -1;
        for (String in : new String[]{q.data, q.data2, q.protoData, q.data1}) {
            Map<String, String> f = flatten(json(in));
            for (Map.Entry<String, String> kv : f.entrySet()) {
                if ((kv.getKey().contains("amount") || kv.getKey().contains("amt")) && toDouble(kv.getValue()) >= 0) {
                    amount = toDouble(kv.getValue());
                    break;
                }
            }
            if (amount < 0 && in != null && in.trim().matches("[0-9]+(\\.[0-9]+)?")) amount = toDouble(in.trim());
            if (amount >= 0) break;
        }
        int dollars = (int) amount;
        if (dollars <= 0 || dollars < data.gsl.min || dollars > data.gsl.max) return fail("1236");
        int perDollar = Math.max(1, data.gsl.pointsPerDollar);
        if (dollars > p.points / perDollar) return fail("1203");
        p.points -= dollars * perDollar;
        p.cardBalance += dollars;
        save();
        String[] r = ok();
        r[1] = error("1205");
        r[2] = Integer.toString(dollars);
        r[3] = cardBalance(p);
        return r;
    }

    /** 18 (802): the venue's AdditionalData, base64 JSON in [2]; its JSON fields base64-encoded in turn. */
    String[] terminalSetup() {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.terminalSetup.entrySet())
            out.addProperty(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : b64(e.getValue().toString()));
        String[] r = ok();
        r[2] = b64(out.toString());
        return r;
    }

    /** 50 (727): the patron tags JSON {System:[..], Interest:[..]}; a guest gets the banner text. */
    String[] patronTags(Request q) {
        Patron p = patron();
        String[] r = ok();
        if (p == null) {
            r[2] = text("banner", null, "", "");
            return r;
        }
        for (String in : new String[]{q.data, q.data2, q.protoData, q.data1}) {
            JsonElement tags = json(in);
            if (tags != null && tags.isJsonObject()) {
                p.tags = tags;
                save();
                break;
            }
        }
        r[2] = text("tagsSaved", p, "", "");
        return r;
    }

    // ---------------------------------------------------------------- records and local store

    List<Entry> entries(int type, String sys) {
        List<Entry> all;
        if (type == 88 || type == 121) {
            Patron p = patron();
            all = p != null ? p.tickets : new ArrayList<Entry>();
        } else if (type == 130) {
            all = data.giftShop;
        } else {
            all = data.items.get(Integer.toString(type));
        }
        List<Entry> list = new ArrayList<>();
        if (all != null) {
            for (Entry e : all) {
                if (venueOf(e).equalsIgnoreCase(sys)) list.add(e);
            }
        }
        return list;
    }

    /** The entry named by TXID in the claim's query, else the one whose page was opened (32). */
    Entry claimed(Request q, List<Entry> list, int type) {
        Map<String, String> f = query(unb64(q.data2));
        String id = first(f, "txid", "id", "transactionid");
        if (id.length() > 0) {
            for (Entry e : list) {
                if (e.id.equalsIgnoreCase(id)) return e;
            }
            return null;
        }
        return currentType == type && list.contains(currentEntry) ? currentEntry : null;
    }

    void addTicket(Patron p, Entry e, String sys, int count) {
        Entry t = gson.fromJson(gson.toJson(e), Entry.class);
        t.detailId = "T" + state.nextTicket++;
        t.venueId = venueOf(e).length() > 0 ? venueOf(e) : sys;
        t.count = count;
        if (t.status.length() == 0) t.status = "ACTIVE";
        if (t.compType.length() == 0) t.compType = "Comp";
        if (t.actionType.length() == 0) t.actionType = "TICKETS";
        t.action = "";
        p.tickets.add(t);
    }

    /** The registered patron, or null. */
    Patron patron() {
        if (!session.registered || !session.loggedIn) return null;
        return account(session.accountId);
    }

    /** The registered patron even while logged out (MemberInfo), or null. */
    Patron member() {
        return session.registered ? account(session.accountId) : null;
    }

    Patron account(String accountId) {
        if (accountId == null || accountId.length() == 0) return null;
        Patron p = state.patrons.get(accountId);
        if (p == null) {
            for (Patron d : data.patrons) {
                if (d.accountId.equals(accountId)) {
                    p = gson.fromJson(gson.toJson(d), Patron.class);
                    state.patrons.put(accountId, p);
                    break;
                }
            }
        }
        return p;
    }

    Patron findMember(String memberId) {
        if (memberId == null || memberId.trim().length() == 0) return null;
        for (Patron d : data.patrons) {
            if (d.memberId.equalsIgnoreCase(memberId.trim())) return account(d.accountId);
        }
        return null;
    }

    void patronItems(String[] r) {
        if (data.patronItems != null) {
            r[6] = b64(data.patronItems.toString());
            r[8] = "1";
        }
    }

    String cardBalance(Patron p) {
        JsonObject o = new JsonObject();
        o.addProperty("UltimateCardBal", String.format(Locale.ROOT, "%.2f", p.cardBalance));
        return b64(o.toString());
    }

    boolean isVenueSystem(String sys) {
        if (sys.equalsIgnoreCase(data.venue.systemId)) return true;
        for (String s : data.venue.subSystems) {
            if (sys.equalsIgnoreCase(s)) return true;
        }
        return false;
    }

    String venueOf(Entry e) {
        return lower(e.venueId.length() > 0 ? e.venueId : data.venue.systemId);
    }

    File wwwDir() {
        return new File(stubDir, data.venue.www);
    }

    /** file: URL of the venue pages folder, ending with '/'; the app appends "<systemId>/". */
    String storageRoot() {
        String url = wwwDir().getAbsoluteFile().toURI().toString();
        return url.endsWith("/") ? url : url + "/";
    }

    String expand(String text, String sys) {
        return text == null ? "" : text.replace("{root}", storageRoot() + sys + "/");
    }

    String itemText(int type) {
        String text = data.itemTypes.get(Integer.toString(type));
        return text != null ? text : "";
    }

    String error(String code) {
        String text = data.errors.get(code);
        return text != null ? text : "Unknown Response.";
    }

    String text(String name, Patron p, String title, String amount) {
        String t = data.messages.get(name);
        if (t == null) t = "";
        return t.replace("{venue}", data.venue.name)
                .replace("{name}", p != null ? p.firstName : title)
                .replace("{title}", title)
                .replace("{points}", amount)
                .replace("{amount}", amount)
                .replace("{balance}", p != null ? Integer.toString(p.points) : "");
    }

    String[] ok() {
        String[] r = new String[12];
        java.util.Arrays.fill(r, "");
        r[0] = "0";
        return r;
    }

    String[] fail(String code) {
        String[] r = ok();
        r[0] = code;
        r[1] = error(code);
        return r;
    }

    // ---------------------------------------------------------------- input helpers

    static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static double toDouble(String s) {
        try {
            return Double.parseDouble(s == null ? "" : s.trim().replace("$", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Base64 (with or without line breaks) to text; null when it isn't base64. */
    static String unb64(String s) {
        if (s == null || s.trim().length() == 0) return null;
        try {
            return new String(Base64.getMimeDecoder().decode(s.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A JSON object given as it is or base64-encoded; null otherwise. */
    static JsonElement json(String s) {
        if (s == null) return null;
        String t = s.trim();
        if (!t.startsWith("{")) {
            t = unb64(t);
            if (t == null || !t.trim().startsWith("{")) return null;
        }
        try {
            return JsonParser.parseString(t);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Every primitive of a JSON object, keyed by its lower-case name without punctuation; the first one wins. */
    static Map<String, String> flatten(JsonElement e) {
        Map<String, String> out = new LinkedHashMap<>();
        flatten(e, out);
        return out;
    }

    static void flatten(JsonElement e, Map<String, String> out) {
        if (e == null || !e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
            JsonElement v = kv.getValue();
            if (v.isJsonPrimitive()) {
                String key = kv.getKey().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
                if (!out.containsKey(key)) out.put(key, v.getAsString());
            } else {
                flatten(v, out);
            }
        }
    }

    /** a=1&b=2 (values URL-encoded) to a map with lower-case keys. */
    static Map<String, String> query(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null) return out;
        String t = s.trim();
        if (t.startsWith("?")) t = t.substring(1);
        for (String pair : t.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String value = pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception ignored) {
            }
            out.put(pair.substring(0, eq).trim().toLowerCase(Locale.ROOT), value.trim());
        }
        return out;
    }

    static String first(Map<String, String> f, String... keys) {
        for (String k : keys) {
            String v = f.get(k);
            if (v != null && v.trim().length() > 0) return v.trim();
        }
        return "";
    }

    /** Any of the usual date forms to yyyy-MM-dd; "" when it isn't a date. */
    static String normalDate(String s) {
        if (s == null) return "";
        String t = s.trim();
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy", "dd.MM.yyyy", "ddMMyyyy"}) {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.ROOT);
            in.setLenient(false);
            try {
                Date d = in.parse(t);
                return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(d);
            } catch (ParseException ignored) {
            }
        }
        return "";
    }

    static boolean sameDate(String given, String known) {
        String a = normalDate(given);
        return a.length() > 0 && a.equals(normalDate(known));
    }

    static boolean samePostcode(String given, String known) {
        return given != null && given.replace(" ", "").length() > 0
                && given.replace(" ", "").equalsIgnoreCase(known == null ? "" : known.replace(" ", ""));
    }

    static void copy(File from, File to) throws IOException {
        if (!from.isFile()) throw new IOException("missing " + from);
        to.getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
