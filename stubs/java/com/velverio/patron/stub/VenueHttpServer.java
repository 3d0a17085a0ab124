/*
 * Stand-in for the venue's HTTP services (which can't be had): the Azure Mobile Services table
 * Nodes (beacon nodes, GET /tables/Nodes with $filter/$top), the
 * notification inbox web service (POST /inbox, JSON {"InputData":{..}}: GET, or UPDATE to READ or
 * DELETE) and the smart-print (RXSmartRedemption) service (POST /smartprint/<sid>, "InputData=<json>",
 * reply base64 of {EC, ED}); GET /games/<page> and /pages/<page> serve a venue game's page (venue/games)
 * and the venue's web pages (venue/pages). Rows,
 * messages and printers come from the venue's data file (VenueData); what changes
 * (read or deleted messages, redeemed codes) is kept in STATE_FILE in the app's files dir of the
 * VenueServer now in use. It runs on the JDK's com.sun.net.httpserver at the address that the app's
 * setting mob_service_url names (this machine), started on first use; "{http}" in the data file is
 * its base URL.
 */
package com.velverio.patron.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.velverio.patron.stub.VenueData.Entry;
import com.velverio.patron.stub.VenueData.HttpState;
import com.velverio.patron.stub.VenueData.InboxMessage;
import com.velverio.patron.stub.VenueData.InboxState;
import com.velverio.patron.stub.VenueData.Patron;
import com.velverio.patron.stub.VenueData.Printer;
import com.velverio.patron.stub.VenueData.Redemption;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class VenueHttpServer {

    /** Stands for the base URL (the app's setting mob_service_url) in the venue's data file. */
    public static final String PLACEHOLDER = "{http}";
    static final String STATE_FILE = "rxpatron-venue-http-state.json";

    /** Where it listens: the address of the app's setting mob_service_url (PatronLibrary). */
    static URI address;
    private static HttpServer server;
    private static String base;
    /** The venue data and files dir in use; without a VenueServer yet, the data file alone and no saved state. */
    private static VenueData data;
    private static File filesDir;
    private static HttpState state = new HttpState();

    private VenueHttpServer() {
    }

    /** The address it listens at, no '/' at the end; starts the server on first use. */
    public static synchronized String baseUrl() {
        if (server == null) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
                s.createContext("/tables/", new Handler() {
                    @Override
                    void handle(HttpExchange x, String body) throws IOException {
                        tables(x);
                    }
                });
                s.createContext("/inbox", new Handler() {
                    @Override
                    void handle(HttpExchange x, String body) throws IOException {
                        inbox(x, body);
                    }
                });
                s.createContext("/smartprint", new Handler() {
                    @Override
                    void handle(HttpExchange x, String body) throws IOException {
                        smartPrint(x, body);
                    }
                });
                Handler page = new Handler() {
                    @Override
                    void handle(HttpExchange x, String body) throws IOException {
                        page(x);
                    }
                };
                s.createContext("/games/", page);
                s.createContext("/pages/", page);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "VenueHttpServer");
                    t.setDaemon(true);
                    return t;
                }));
                // Started from a daemon thread, so its dispatcher thread is a daemon too and never keeps the JVM alive.
                Thread starter = new Thread(s::start, "VenueHttpServer start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("venue HTTP server not started", e);
            }
            base = address.toString();
        }
        return base;
    }

    /** The VenueServer now in use: its data, and its files dir for the state. */
    static synchronized void attach(VenueServer venue) {
        data = venue.data;
        if (venue.filesDir.equals(filesDir)) return;
        filesDir = venue.filesDir;
        state = null;
        File file = new File(filesDir, STATE_FILE);
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                state = new Gson().fromJson(reader, HttpState.class);
            } catch (Exception e) {
                state = null;
            }
        }
        if (state == null) state = new HttpState();
    }

    private static VenueData data() {
        if (data == null) data = VenueServer.loadData(VenueServer.stubDir());
        return data;
    }

    private static void save() {
        if (filesDir == null) return;
        try {
            filesDir.mkdirs();
            Files.write(new File(filesDir, STATE_FILE).toPath(), new GsonBuilder().setPrettyPrinting().create().toJson(state)
                    .getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("venue HTTP state not writable in " + filesDir, e);
        }
    }

    // ---------------------------------------------------------------- Azure Mobile Services: tables

    /** GET /tables/Nodes: the rows of that table passing $filter, then $top. */
    static void tables(HttpExchange x) throws IOException {
        // Only $filter and $top are read here. Any table name after /tables/ gets the Nodes rows,
        // and $skip, $orderby, $select and $inlinecount are ignored. Azure Mobile Services, by
        // contrast, serves each table by its own name and honours those query options.
        Map<String, String> q = query(x.getRequestURI().getRawQuery());
        List<JsonObject> rows = new ArrayList<>();
        try {
            Filter filter = new Filter(q.getOrDefault("$filter", ""));
            synchronized (VenueHttpServer.class) {
                for (JsonObject row : data().nodes) {
                    if (filter.test(row)) rows.add(row.deepCopy());
                }
            }
            int total = rows.size();
            // With no $top, every row that passes the filter is returned. Azure Mobile Services
            // instead caps a page at 50 rows by default.
            int top = count(q.get("$top"), Integer.MAX_VALUE);
            List<JsonObject> page = rows.subList(0, Math.min(total, top));
            JsonArray array = new JsonArray();
            for (JsonObject row : page) array.add(row);
            reply(x, 200, array.toString());
        } catch (IllegalArgumentException e) {
            reply(x, 400, azureError(400, "Error: " + e.getMessage()));
        }
    }

    static String azureError(int code, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("error", error);
        return o.toString();
    }

    static int count(String s, int none) {
        if (s == null || s.trim().length() == 0) return none;
        try {
            int n = Integer.parseInt(s.trim());
            if (n >= 0) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new IllegalArgumentException("Invalid count '" + s + "'.");
    }

    /** Nulls first, then numbers, dates, strings. */
    static int compareValues(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        Double na = number(a), nb = number(b);
        if (na != null && nb != null) return na.compareTo(nb);
        Long da = instant(a), db = instant(b);
        if (da != null && db != null) return da.compareTo(db);
        return a.compareTo(b);
    }

    /** A column of a row, its name matched ignoring case; null when missing or null. */
    static String field(JsonObject row, String name) {
        JsonElement v = row.get(name);
        if (v == null) {
            for (Map.Entry<String, JsonElement> kv : row.entrySet()) {
                if (kv.getKey().equalsIgnoreCase(name)) {
                    v = kv.getValue();
                    break;
                }
            }
        }
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static Double number(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** ISO date-time (zone given, else UTC) or date to epoch millis; null when it is neither. */
    static Long instant(String s) {
        String t = s.trim();
        try {
            return OffsetDateTime.parse(t).toInstant().toEpochMilli();
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDateTime.parse(t).toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDate.parse(t).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    /**
     * An OData $filter: comparisons (eq ne gt ge lt le) of a column with a literal ('text' with ''
     * for a quote, datetime'..', a number, true, false, null) joined by and/or/not and parentheses.
     */
    static final class Filter {
        final List<String> tokens = new ArrayList<>();
        int pos;
        final Node root;

        interface Node {
            boolean test(JsonObject row);
        }

        Filter(String text) {
            int i = 0, n = text.length();
            while (i < n) {
                char c = text.charAt(i);
                if (Character.isWhitespace(c)) {
                    i++;
                } else if (c == '(' || c == ')') {
                    tokens.add(String.valueOf(c));
                    i++;
                } else {
                    int start = i;
                    while (i < n && !Character.isWhitespace(text.charAt(i)) && text.charAt(i) != '(' && text.charAt(i) != ')' && text.charAt(i) != '\'') i++;
                    if (i < n && text.charAt(i) == '\'') {
                        i++;
                        while (true) {
                            if (i >= n) throw new IllegalArgumentException("Unterminated string in $filter.");
                            if (text.charAt(i) == '\'') {
                                if (i + 1 < n && text.charAt(i + 1) == '\'') {
                                    i += 2;
                                    continue;
                                }
                                i++;
                                break;
                            }
                            i++;
                        }
                    }
                    tokens.add(text.substring(start, i));
                }
            }
            root = tokens.isEmpty() ? row -> true : or();
            if (pos < tokens.size()) throw new IllegalArgumentException("Unexpected '" + tokens.get(pos) + "' in $filter.");
        }

        boolean test(JsonObject row) {
            return root.test(row);
        }

        String peek() {
            return pos < tokens.size() ? tokens.get(pos) : "";
        }

        String next() {
            if (pos >= tokens.size()) throw new IllegalArgumentException("Incomplete $filter.");
            return tokens.get(pos++);
        }

        Node or() {
            Node left = and();
            while (peek().equalsIgnoreCase("or")) {
                next();
                final Node a = left, b = and();
                left = row -> a.test(row) || b.test(row);
            }
            return left;
        }

        Node and() {
            Node left = unary();
            while (peek().equalsIgnoreCase("and")) {
                next();
                final Node a = left, b = unary();
                left = row -> a.test(row) && b.test(row);
            }
            return left;
        }

        /**
         * This parser accepts only column-to-literal comparisons joined by and, or, not and
         * parentheses. Function calls such as startswith or substringof, and arithmetic operators
         * such as add, end in a 400 here. The Azure Mobile Services $filter accepts them.
         */
        Node unary() {
            if (peek().equalsIgnoreCase("not")) {
                next();
                final Node a = unary();
                return row -> !a.test(row);
            }
            if (peek().equals("(")) {
                next();
                Node inner = or();
                if (!next().equals(")")) throw new IllegalArgumentException("Missing ')' in $filter.");
                return inner;
            }
            final Operand left = operand(next());
            final String op = next().toLowerCase(Locale.ROOT);
            if (!op.matches("eq|ne|gt|ge|lt|le")) throw new IllegalArgumentException("Unknown operator '" + op + "' in $filter.");
            final Operand right = operand(next());
            return row -> compare(left, right, op, row);
        }

        static final class Operand {
            /** column, string, datetime, number, bool or null */
            String kind;
            String value;
        }

        Operand operand(String token) {
            Operand o = new Operand();
            String lower = token.toLowerCase(Locale.ROOT);
            if (token.startsWith("'") || lower.startsWith("datetime'") || lower.startsWith("datetimeoffset'")) {
                o.kind = token.startsWith("'") ? "string" : "datetime";
                String quoted = token.substring(token.indexOf('\''));
                o.value = quoted.substring(1, quoted.length() - 1).replace("''", "'");
                if (o.kind.equals("datetime") && instant(o.value) == null)
                    throw new IllegalArgumentException("Invalid date-time '" + o.value + "' in $filter.");
            } else if (lower.equals("null")) {
                o.kind = "null";
            } else if (lower.equals("true") || lower.equals("false")) {
                o.kind = "bool";
                o.value = lower;
            } else if (token.matches("-?[0-9]+(\\.[0-9]+)?[LlMmDdFf]?")) {
                o.kind = "number";
                o.value = token.replaceAll("[LlMmDdFf]$", "");
            } else if (token.matches("[A-Za-z_][A-Za-z0-9_]*")) {
                o.kind = "column";
                o.value = token;
            } else {
                throw new IllegalArgumentException("Unexpected '" + token + "' in $filter.");
            }
            return o;
        }

        static boolean compare(Operand left, Operand right, String op, JsonObject row) {
            String a = left.kind.equals("column") ? field(row, left.value) : left.value;
            String b = right.kind.equals("column") ? field(row, right.value) : right.value;
            if (a == null || b == null) {
                boolean same = a == null && b == null;
                return op.equals("eq") ? same : op.equals("ne") && !same;
            }
            int c;
            if (left.kind.equals("datetime") || right.kind.equals("datetime")) {
                Long da = instant(a), db = instant(b);
                if (da == null || db == null) return op.equals("ne");
                c = da.compareTo(db);
            } else if (left.kind.equals("number") || right.kind.equals("number")) {
                Double na = number(a), nb = number(b);
                if (na == null || nb == null) return op.equals("ne");
                c = na.compareTo(nb);
            } else if (left.kind.equals("bool") || right.kind.equals("bool")) {
                c = a.toLowerCase(Locale.ROOT).compareTo(b.toLowerCase(Locale.ROOT));
            } else {
                c = a.compareTo(b);
            }
            switch (op) {
                case "eq": return c == 0;
                case "ne": return c != 0;
                case "gt": return c > 0;
                case "ge": return c >= 0;
                case "lt": return c < 0;
                default: return c <= 0;
            }
        }
    }

    // ---------------------------------------------------------------- notification inbox

    /**
     * POST /inbox {"InputData":{AccountID, DeviceType, DeviceID, StorageRoot, SystemID, Purpose,
     * [MessageID, Status, Type]}}. GET answers {ErrorCode "0", ErrorDescription "SUCCESS",
     * NotificationInboxData {InboxData [..]}}, newest first, or 4004 "No records found"; UPDATE
     * marks the messages of MessageID ("a|b|c") READ or DELETE for this recipient.
     */
    static void inbox(HttpExchange x, String body) throws IOException {
        JsonObject in = inputData(body);
        if (in == null) {
            reply(x, 400, inboxReply("101", null));
            return;
        }
        String systemId = str(in, "SystemID"), accountId = str(in, "AccountID"), purpose = str(in, "Purpose");
        String recipient = accountId.length() > 0 ? accountId : "device:" + str(in, "DeviceID");
        synchronized (VenueHttpServer.class) {
            if (!isVenueSystem(systemId)) {
                reply(x, 200, inboxReply("902", null));
                return;
            }
            Map<String, InboxState> mine = state.inbox.get(recipient);
            if (purpose.equalsIgnoreCase("GET")) {
                List<InboxMessage> shown = new ArrayList<>();
                for (InboxMessage m : data().inbox) {
                    InboxState s = mine != null ? mine.get(m.ID) : null;
                    if (visible(m, systemId, accountId) && (s == null || !s.status.equals("DELETE"))) shown.add(m);
                }
                if (shown.isEmpty()) {
                    reply(x, 200, inboxReply("4004", null));
                    return;
                }
                shown.sort((a, b) -> compareValues(b.MsgDT, a.MsgDT));
                JsonArray list = new JsonArray();
                for (InboxMessage m : shown) {
                    InboxState s = mine != null ? mine.get(m.ID) : null;
                    JsonObject o = new JsonObject();
                    o.addProperty("ID", m.ID);
                    o.addProperty("MsgDT", m.MsgDT);
                    o.addProperty("PublishDt", m.PublishDt);
                    o.addProperty("ExpiryDt", m.ExpiryDt);
                    o.addProperty("Title", m.Title);
                    o.addProperty("Description", m.Description);
                    o.addProperty("SrcChannel", m.SrcChannel);
                    o.addProperty("TgtChannel", m.TgtChannel);
                    o.addProperty("RdTimeStamp", s != null ? s.readTime : "");
                    o.addProperty("RdChannel", s != null ? s.readChannel : "");
                    o.addProperty("Status", s != null ? "READ" : "UNREAD");
                    o.addProperty("Type", m.Type);
                    o.addProperty("SystemID", m.SystemID);
                    list.add(o);
                }
                JsonObject messages = new JsonObject();
                messages.add("InboxData", list);
                reply(x, 200, inboxReply("0", messages));
                return;
            }
            if (!purpose.equalsIgnoreCase("UPDATE")) {
                reply(x, 200, inboxReply("101", null));
                return;
            }
            String status = str(in, "Status").toUpperCase(Locale.ROOT);
            if (!status.equals("READ") && !status.equals("DELETE")) {
                reply(x, 200, inboxReply("101", null));
                return;
            }
            List<InboxMessage> found = new ArrayList<>();
            for (String id : str(in, "MessageID").split("\\|")) {
                for (InboxMessage m : data().inbox) {
                    if (m.ID.equals(id.trim()) && visible(m, systemId, accountId)) found.add(m);
                }
            }
            if (found.isEmpty()) {
                reply(x, 200, inboxReply("4005", null));
                return;
            }
            if (mine == null) {
                mine = new LinkedHashMap<>();
                state.inbox.put(recipient, mine);
            }
            String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
            for (InboxMessage m : found) {
                InboxState s = mine.get(m.ID);
                if (s == null) {
                    s = new InboxState();
                    s.readTime = now;
                    s.readChannel = str(in, "DeviceType");
                    mine.put(m.ID, s);
                }
                if (!s.status.equals("DELETE")) s.status = status;
            }
            save();
            reply(x, 200, inboxReply("0", null));
        }
    }

    /** For that system and account (or everyone), published and not expired. */
    static boolean visible(InboxMessage m, String systemId, String accountId) {
        if (!m.SystemID.equalsIgnoreCase(systemId)) return false;
        if (m.AccountID.length() > 0 && !m.AccountID.equals(accountId)) return false;
        long now = System.currentTimeMillis();
        Long publish = m.PublishDt.length() > 0 ? localInstant(m.PublishDt) : null;
        Long expiry = m.ExpiryDt.length() > 0 ? localInstant(m.ExpiryDt) : null;
        return (publish == null || publish <= now) && (expiry == null || expiry >= now);
    }

    /** The inbox dates carry no zone: read in the local zone, as the app does. */
    static Long localInstant(String s) {
        try {
            return LocalDateTime.parse(s.trim()).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return instant(s);
        }
    }

    static String inboxReply(String code, JsonObject messages) {
        JsonObject o = new JsonObject();
        o.addProperty("ErrorCode", code);
        o.addProperty("ErrorDescription", code.equals("0") ? "SUCCESS" : error(code));
        if (messages != null) o.add("NotificationInboxData", messages);
        return o.toString();
    }

    // ---------------------------------------------------------------- smart print

    /**
     * POST /smartprint/<sid> "InputData=" + {"InputData":{SID, Source, SourceUUID (the printer's
     * DUID), DeviceType, DeviceID, TicketUUID (the voucher's smart code)}}: a patron's voucher
     * prints once at a printer of its venue. The reply is base64 of {"EC", "ED"}, EC "0" on success.
     */
    static void smartPrint(HttpExchange x, String body) throws IOException {
        JsonObject in = inputData(body);
        String ec, ed;
        synchronized (VenueHttpServer.class) {
            String sid = in != null ? str(in, "SID") : "", duid = in != null ? str(in, "SourceUUID") : "";
            String code = in != null ? str(in, "TicketUUID") : "";
            Printer printer = null;
            for (Printer p : data().printers) {
                if (p.duid.equalsIgnoreCase(duid)) printer = p;
            }
            Entry ticket = ticket(code);
            if (in == null || code.length() == 0 || duid.length() == 0) {
                ec = "101";
            } else if (!isVenueSystem(sid)) {
                ec = "902";
            } else if (ticket == null) {
                ec = "4101";
            } else if (state.redeemed.containsKey(code)) {
                ec = "4102";
            } else if (printer == null) {
                ec = "4103";
            } else if (!venueOf(ticket.venueId).equalsIgnoreCase(sid) || !venueOf(printer.venueId).equalsIgnoreCase(sid)) {
                ec = "4104";
            } else {
                ec = "0";
                Redemption r = new Redemption();
                state.redeemed.put(code, r);
                save();
            }
            ed = ec.equals("0") ? message("smartPrinted", ticket.title).replace("{printer}", printer.name) : error(ec);
        }
        JsonObject out = new JsonObject();
        out.addProperty("EC", ec);
        out.addProperty("ED", ed);
        reply(x, 200, Base64.getEncoder().encodeToString(out.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** GET /games/<page> or /pages/<page>: a venue game's or web page, from venue/games or venue/pages beside the data file. */
    static void page(HttpExchange x) throws IOException {
        String folder = x.getRequestURI().getPath().split("/")[1];
        File page = new File(new File(VenueServer.stubDir(), "venue" + File.separator + folder), new File(x.getRequestURI().getPath()).getName());
        byte[] bytes = Files.readAllBytes(page.toPath());
        x.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        x.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The patron voucher (My Offers entry in the data file) with that smart code, or null. */
    static Entry ticket(String code) {
        if (code.length() == 0) return null;
        for (Patron p : data().patrons) {
            for (Entry e : p.tickets) {
                if (code.equals(e.smartCode)) return e;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    static boolean isVenueSystem(String sid) {
        if (sid.equalsIgnoreCase(data().venue.systemId)) return true;
        for (String s : data().venue.subSystems) {
            if (sid.equalsIgnoreCase(s)) return true;
        }
        return false;
    }

    static String venueOf(String venueId) {
        return venueId.length() > 0 ? venueId : data().venue.systemId;
    }

    static String error(String code) {
        String text = data().errors.get(code);
        return text != null ? text : "Unknown Response.";
    }

    static String message(String name, String title) {
        String t = data().messages.get(name);
        return (t != null ? t : "").replace("{venue}", data().venue.name).replace("{title}", title);
    }

    /** {"InputData":{..}} given as JSON or as the form field InputData=<json>; null when it is neither. */
    static JsonObject inputData(String body) {
        String t = body.trim();
        if (t.startsWith("InputData=")) t = t.substring("InputData=".length()).trim();
        if (!t.startsWith("{")) {
            try {
                t = URLDecoder.decode(t, "UTF-8").trim();
            } catch (Exception e) {
                return null;
            }
        }
        try {
            JsonElement e = JsonParser.parseString(t);
            if (!e.isJsonObject()) return null;
            JsonObject o = e.getAsJsonObject();
            JsonElement inner = o.get("InputData");
            return inner != null && inner.isJsonObject() ? inner.getAsJsonObject() : o;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String str(JsonObject o, String name) {
        JsonElement v = o.get(name);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString().trim() : v.toString();
    }

    /** a=1&b=2 (URL-encoded) to a map with the names as they are. */
    static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception e) {
                throw new IllegalArgumentException("Invalid query.");
            }
        }
        return out;
    }

    static void reply(HttpExchange x, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String type = body.startsWith("{") || body.startsWith("[") ? "application/json" : "text/plain";
        x.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        x.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = x.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Reads the request body, hands it on, and answers 500 with the error when a handler fails. */
    abstract static class Handler implements HttpHandler {
        abstract void handle(HttpExchange x, String body) throws IOException;

        @Override
        public void handle(HttpExchange x) throws IOException {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = x.getRequestBody()) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) bytes.write(buffer, 0, n);
                }
                handle(x, new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                try {
                    reply(x, 500, String.valueOf(e));
                } catch (IOException ignored) {
                }
            } finally {
                x.close();
            }
        }
    }
}
