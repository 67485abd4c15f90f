// Replacement of the app's web service for local runs and tests: the endpoints of the app's
// Constants on 127.0.0.1, over an in-memory store seeded from stubs/seed.json (JDK only).
package stubservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers /GGYDWcfService.svc/<Name> as the app's callers expect (lists as arrays, the rest as
 * objects, errors as status 400 and up) and serves images under /Uploads/. Every write changes the
 * store, so the next read shows it. Seeded from stubs/seed.json and the images in stubs/uploads/
 * (relative to the working directory), which are served under all three image folders.
 * Seed logins, all with password 123456: ali@example.com (member 1: two companies, two careers, an
 * own quote request without answers, inactive items), ayse@example.com (2), mehmet@example.com (3),
 * zeynep@example.com (4). Members are "self" through the token that Login returns, sent back in the
 * Authorization header.
 */
public class StubService {
    private static final String SERVICE = "/GGYDWcfService.svc/";
    private static final Pattern DATE = Pattern.compile("/Date\\((-?\\d+)");
    private static final List<String> TYPES = Arrays.asList("Activity", "Announcement", "Discount", "Article", "Advert");
    private static final Map<String, String> FOLDERS = new HashMap<>();
    /** Profile tab endpoints (GetMember<Tab>ById) to content types. */
    private static final Map<String, String> TABS = new HashMap<>();

    static {
        FOLDERS.put("Content", "/Uploads/Original/");
        FOLDERS.put("Company", "/Uploads/Company/Original/");
        FOLDERS.put("Profile", "/Uploads/Profile/Original/");
        String[] tabs = {"Activities", "Activity", "Announcements", "Announcement", "Notices", "Advert",
                "Questions", "Question", "Discounts", "Discount", "Articles", "Article"};
        for (int k = 0; k < tabs.length; k += 2) TABS.put("GetMember" + tabs[k] + "ById", tabs[k + 1]);
    }

    private static HttpServer server;
    private static List<Map<String, Object>> members, sectors, companies, careers, contents, answers, forms;
    private static Map<String, Object> texts;
    private static final Map<String, Integer> tokens = new HashMap<>();
    /** Image bytes by served path, e.g. /Uploads/Company/Original/mavi.png. */
    private static final Map<String, byte[]> images = new HashMap<>();
    private static int nextId;
    /** Endpoint names that answer with an error, for tests of the app's error paths, to the answers still good. */
    private static final Map<String, Integer> failing = new HashMap<>();

    /** An answer with an error status. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(baseUrl());
        Thread.currentThread().join();
    }

    /** Starts once per JVM (0: any free port) and returns the bound port. */
    public static synchronized int start(int port) {
        if (server == null) {
            reset();
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", StubService::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-service");
                t.setDaemon(true);
                return t;
            }));
            // Started from a daemon thread, so the server's own thread is one too and never keeps a JVM alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return server.getAddress().getPort();
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + start(0);
    }

    /** Reloads the seed: drops every change, upload and login. */
    public static synchronized void reset() {
        try {
            Map<String, Object> seed = map(Json.parse(new String(Files.readAllBytes(new File("stubs/seed.json").toPath()), StandardCharsets.UTF_8)));
            members = rows(seed.get("members"));
            sectors = rows(seed.get("sectors"));
            companies = rows(seed.get("companies"));
            careers = rows(seed.get("careers"));
            contents = rows(seed.get("contents"));
            answers = rows(seed.get("answers"));
            forms = rows(seed.get("forms"));
            texts = map(seed.get("texts"));
            tokens.clear();
            images.clear();
            failing.clear();
            for (File f : new File("stubs/uploads").listFiles()) {
                byte[] bytes = Files.readAllBytes(f.toPath());
                for (String folder : FOLDERS.values()) images.put(folder + f.getName(), bytes);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        nextId = 1000;
    }

    /** Makes the named endpoint (e.g. "SendForm") answer with status 500 until the next reset. */
    public static void fail(String name) {
        fail(name, 0);
    }

    /** As fail(name), after the endpoint's next good answers. */
    public static synchronized void fail(String name, int good) {
        failing.put(name, good);
    }

    /** The forms sent through SendForm so far, for tests (the app has no screen that reads them). */
    public static synchronized List<Map<String, Object>> forms() {
        return new ArrayList<>(forms);
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/Uploads/")) {
                out = image(path);
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.startsWith(SERVICE)) {
                Object answer = answer(path.substring(SERVICE.length()), query(ex.getRequestURI().getRawQuery()),
                        ex.getRequestHeaders().getFirst("Authorization"), in);
                out = Json.write(answer).getBytes(StandardCharsets.UTF_8);
            } else {
                throw new Fail(404, "no such path");
            }
        } catch (Fail f) {
            status = f.status;
            out = Json.write(obj("message", f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            out = Json.write(obj("message", e.toString())).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static synchronized byte[] image(String path) {
        byte[] bytes = images.get(path);
        if (bytes == null) throw new Fail(404, "no such image");
        return bytes;
    }

    private static synchronized Object answer(String name, Map<String, String> q, String token, byte[] raw) {
        if (failing.containsKey(name) && failing.merge(name, -1, Integer::sum) < 0) throw new Fail(500, "failing on request");
        Integer self = token == null ? null : tokens.get(token);
        Map<String, Object> body = raw.length == 0 || name.equals("UploadPhoto") ? obj()
                : map(Json.parse(new String(raw, StandardCharsets.UTF_8)));
        if (TABS.containsKey(name)) {
            int who = member(q, self);
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : sorted(TABS.get(name), 0)) {
                if (num(c.get("member_id")) == who) {
                    l.add(obj("id", c.get("id"), "value", c.get("value"), "text", c.get("detail"), "date", c.get("date"),
                            "member_name", memberName(c), "cover", covers(c), "active", c.get("active")));
                }
            }
            return l;
        }
        switch (name) {
            case "Login":
                for (Map<String, Object> m : members) {
                    if (String.valueOf(m.get("email")).equalsIgnoreCase(String.valueOf(body.get("email")))
                            && m.get("password").equals(body.get("password"))) {
                        String t = UUID.randomUUID().toString();
                        tokens.put(t, num(m.get("id")));
                        return obj("token", t);
                    }
                }
                throw new Fail(401, "wrong e-mail or password");
            case "GetMemberProfileDetailsById": {
                int who = member(q, self);
                Map<String, Object> profile = new LinkedHashMap<>(find(members, who));
                profile.remove("password");
                List<Object> cs = new ArrayList<>(), cr = new ArrayList<>();
                for (Map<String, Object> c : companies) if (num(c.get("member_id")) == who) cs.add(company(c));
                for (Map<String, Object> c : careers) if (num(c.get("member_id")) == who) cr.add(c);
                return Arrays.asList(obj("general", Collections.singletonList(profile)), obj("company", cs), obj("career", cr));
            }
            case "UpdateMemberBasicInfo":
                return copy(body, find(members, me(self)), "name", "about", "gender");
            case "UpdateMemberAccountInfo":
                return copy(body, find(members, me(self)), "email", "password");
            case "UpdateMemberContactInfo":
                return copy(body, find(members, me(self)), "address", "phone", "fax", "email1", "website");
            case "UpdateMemberSocialMediaInfo":
                return copy(body, find(members, me(self)), "facebook", "instagram", "linkedin", "youtube", "twitter");
            case "UpdateMemberPhoto":
                return copy(body, find(members, me(self)), "picture");
            case "UpsertCompany": {
                Map<String, Object> in = map(body.get("company"));
                Map<String, Object> c = upsert(companies, in.get("id"), me(self));
                copy(in, c, "picture", "name", "position", "about", "address", "phone", "fax", "email", "website",
                        "facebook", "instagram", "linkedin", "youtube", "twitter");
                copy(body, c, "tags");
                List<Object> ids = new ArrayList<>();
                for (Object s : list(body.get("companySectors"))) ids.add(num(map(s).get("sector_id")));
                c.put("sectors", ids);
                return obj();
            }
            case "UpsertCareer": {
                Map<String, Object> c = upsert(careers, body.get("id"), me(self));
                copy(body, c, "company", "position", "about");
                c.put("begining", date(body.get("begining"), null));
                c.put("ending", date(body.get("ending"), null));
                return obj();
            }
            case "DeleteCompany":
                companies.remove(own(companies, num(q.get("companyId")), me(self)));
                return new ArrayList<>();
            case "DeleteCareer":
                careers.remove(own(careers, num(q.get("careerId")), me(self)));
                return new ArrayList<>();
            case "DeleteContent": {
                int id = num(q.get("contentId"));
                contents.remove(own(contents, id, me(self)));
                answers.removeIf(a -> num(a.get("question_id")) == id);
                return obj();
            }
            case "AddContent": {
                if (!TYPES.contains(body.get("type"))) throw new Fail(400, "unknown type");
                Map<String, Object> c = upsert(contents, null, me(self));
                copy(body, c, "type", "value", "detail");
                c.put("date", date(body.get("date"), today()));
                List<Object> cover = body.get("cover") instanceof List ? list(body.get("cover")) : new ArrayList<>();
                c.put("cover", cover.isEmpty() ? "" : cover.get(0));
                c.put("gallery", body.get("gallery") instanceof List ? body.get("gallery") : new ArrayList<>());
                c.put("active", true);
                return obj();
            }
            case "GetContentDetails": {
                Map<String, Object> c = find(contents, num(q.get("contentId")));
                List<Object> gallery = new ArrayList<>();
                for (Object url : list(c.get("gallery"))) gallery.add(obj("url", url));
                return Collections.singletonList(obj("gallery", gallery, "date", c.get("date"), "detail", c.get("detail")));
            }
            case "GetAssociationActivities":
                return feed(q, "Activity", 1);
            case "GetMemberActivities":
                return feed(q, "Activity", 2);
            case "GetAssociationAnnouncements":
                return feed(q, "Announcement", 1);
            case "GetMemberAnnouncements":
                return feed(q, "Announcement", 2);
            case "GetDiscounts":
                return feed(q, "Discount", 0);
            case "GetArticles":
                return feed(q, "Article", 0);
            case "GetNotices":
                return feed(q, "Advert", 0);
            case "GetHomePage":
                return feed(Collections.singletonMap("pageSize", "10"), null, 0);
            case "UpsertQuestion": {
                Map<String, Object> c = upsert(contents, null, me(self));
                c.put("type", "Question");
                c.put("value", body.get("title"));
                c.put("detail", body.get("text"));
                c.put("date", today());
                c.put("active", true);
                return obj();
            }
            case "GetQuestions": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> c : sorted("Question", 0)) {
                    l.add(obj("id", c.get("id"), "member_id", c.get("member_id"), "member_name", memberName(c),
                            "value", c.get("value"), "text", c.get("detail"), "date", c.get("date"), "active", c.get("active")));
                }
                return l;
            }
            case "GetAnswers": {
                int id = num(q.get("questionId"));
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> a : answers) {
                    if (num(a.get("question_id")) == id) {
                        Map<String, Object> o = new LinkedHashMap<>(a);
                        o.put("member_name", memberName(a));
                        l.add(o);
                    }
                }
                return l;
            }
            case "SendAnswer": {
                int id = num(find(contents, num(body.get("question_id"))).get("id"));
                answers.add(obj("id", nextId++, "question_id", id, "member_id", me(self), "text", body.get("text"),
                        "date", today(), "active", true));
                return obj();
            }
            case "GetMemberNames": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> m : members) l.add(obj("id", m.get("id"), "name", m.get("name")));
                return l;
            }
            case "GetCompanyNames": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> c : companies) l.add(obj("id", c.get("id"), "name", c.get("name"), "position", c.get("position")));
                return l;
            }
            case "GetSectorCompanies": {
                int sector = num(q.get("sectorId"));
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> c : companies) {
                    if (list(c.get("sectors")).stream().anyMatch(s -> num(s) == sector)) {
                        l.add(obj("name", c.get("name"), "company_id", c.get("id")));
                    }
                }
                return l;
            }
            case "GetCompanyById":
                return Collections.singletonList(company(find(companies, num(q.get("companyId")))));
            case "GetCompanySector": {
                Map<String, Object> c = find(companies, num(q.get("companyId")));
                List<Object> l = new ArrayList<>();
                for (Object s : list(c.get("sectors"))) {
                    l.add(obj("name", find(sectors, num(s)).get("name"), "company_id", c.get("id"), "sector_id", s));
                }
                return l;
            }
            case "GetDisplaySectors":
                return sectors;
            case "GetAddCampaignHeader":
            case "GetPresentProjectHeader":
            case "GetReportToManagementHeader":
                return Collections.singletonList(obj("text", texts.get(name)));
            case "SendForm":
                forms.add(obj("id", nextId++, "member_id", self == null ? 0 : self, "title", body.get("title"),
                        "content", body.get("content"), "date", today()));
                return obj();
            case "GetMagazineAndDocuments":
                return obj("html", texts.get("magazine"));
            case "Search": {
                String text = fold(q.getOrDefault("text", "").trim());
                List<Object> l = new ArrayList<>();
                if (text.isEmpty()) return l;
                for (Map<String, Object> m : members) {
                    if (fold(m.get("name")).contains(text)) l.add(obj("id", m.get("id"), "type", "Member", "name", m.get("name")));
                }
                for (Map<String, Object> c : companies) {
                    if (fold(c.get("name")).contains(text)) l.add(obj("id", c.get("id"), "type", "Company", "name", c.get("name")));
                }
                return l;
            }
            case "UploadPhoto": {
                String folder = FOLDERS.get(q.get("type"));
                if (folder == null || raw.length == 0) throw new Fail(400, "need type=Content|Company|Profile and the image bytes");
                String file = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                images.put(folder + file, raw);
                return obj("name", file);
            }
            default:
                throw new Fail(404, "no such endpoint: " + name);
        }
    }

    /** Active items of a type (null: every type but Question), newest first; owner 1: association, 2: members, 0: both. */
    private static List<Object> feed(Map<String, String> q, String type, int owner) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> c : sorted(type, owner)) {
            if (Boolean.TRUE.equals(c.get("active"))) {
                l.add(obj("id", c.get("id"), "value", c.get("value"), "member_name", memberName(c),
                        "memberId", c.get("member_id"), "cover", covers(c)));
            }
        }
        int size = q.containsKey("pageSize") ? num(q.get("pageSize")) : l.size();
        int from = Math.min(l.size(), (q.containsKey("pageNumber") ? num(q.get("pageNumber")) - 1 : 0) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** Contents of a type (see feed), newest date first, then newest id. */
    private static List<Map<String, Object>> sorted(String type, int owner) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : contents) {
            boolean association = num(c.get("member_id")) == 0;
            if ((type == null ? !"Question".equals(c.get("type")) : type.equals(c.get("type")))
                    && (owner == 0 || association == (owner == 1))) {
                l.add(c);
            }
        }
        l.sort((a, b) -> {
            int d = sortable(b.get("date")).compareTo(sortable(a.get("date")));
            return d != 0 ? d : num(b.get("id")) - num(a.get("id"));
        });
        return l;
    }

    private static String sortable(Object date) {
        String d = String.valueOf(date);
        return d.length() == 10 ? d.substring(6) + d.substring(3, 5) + d.substring(0, 2) : d;
    }

    private static List<Object> covers(Map<String, Object> c) {
        Object cover = c.get("cover");
        return cover == null || "".equals(cover) ? new ArrayList<>() : Collections.singletonList(obj("url", cover));
    }

    /** A company as CompanyDetail reads it: its stored fields and the owner's name. */
    private static Map<String, Object> company(Map<String, Object> c) {
        Map<String, Object> o = new LinkedHashMap<>(c);
        o.remove("sectors");
        o.put("member_name", memberName(c));
        return o;
    }

    private static String memberName(Map<String, Object> row) {
        int id = num(row.get("member_id"));
        for (Map<String, Object> m : members) if (num(m.get("id")) == id) return (String) m.get("name");
        return (String) texts.get("association");
    }

    /** The memberId parameter, or self when it is missing or 0. */
    private static int member(Map<String, String> q, Integer self) {
        int id = q.containsKey("memberId") ? num(q.get("memberId")) : 0;
        return id == 0 ? me(self) : id;
    }

    private static int me(Integer self) {
        if (self == null) throw new Fail(401, "log in first");
        return self;
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, int id) {
        for (Map<String, Object> r : rows) if (num(r.get("id")) == id) return r;
        throw new Fail(404, "no such id: " + id);
    }

    /** A row of self, else 403. */
    private static Map<String, Object> own(List<Map<String, Object>> rows, int id, int self) {
        Map<String, Object> r = find(rows, id);
        if (num(r.get("member_id")) != self) throw new Fail(403, "not yours");
        return r;
    }

    /** The row with this id (it must be self's), or a new row of self when id is missing or 0. */
    private static Map<String, Object> upsert(List<Map<String, Object>> rows, Object id, int self) {
        if (id != null && num(id) != 0) return own(rows, num(id), self);
        Map<String, Object> r = obj("id", nextId++, "member_id", self);
        rows.add(r);
        return r;
    }

    /** Copies the given keys that the body holds into row; returns {} for the callers' answer. */
    private static Map<String, Object> copy(Map<String, Object> body, Map<String, Object> row, String... keys) {
        for (String k : keys) if (body.containsKey(k)) row.put(k, body.get(k));
        return obj();
    }

    /** "/Date(ms+300)/" as dd.MM.yyyy in this JVM's time zone; a missing or empty value gives fallback. */
    private static String date(Object value, String fallback) {
        if (value == null || "".equals(value)) return fallback;
        Matcher m = DATE.matcher(String.valueOf(value));
        if (!m.find()) throw new Fail(400, "bad date: " + value);
        return new SimpleDateFormat("dd.MM.yyyy").format(new Date(Long.parseLong(m.group(1))));
    }

    private static String today() {
        return new SimpleDateFormat("dd.MM.yyyy").format(new Date());
    }

    /** Lower case for matching, Turkish-aware, with dotless and dotted i made equal. */
    private static String fold(Object text) {
        return String.valueOf(text).toLowerCase(new Locale("tr")).replace('ı', 'i');
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                q.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return q;
    }

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o).trim());
    }

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < keyValues.length; k += 2) m.put((String) keyValues[k], keyValues[k + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        if (!(o instanceof Map)) throw new Fail(400, "expected a JSON object");
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(Object o) {
        return (List<Map<String, Object>>) o;
    }
}
