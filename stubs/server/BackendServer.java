/*
 * Answers requests one at a time, as serve is synchronized, so handlers that touch sessions, flows
 * and the data tree never run at once. The paths social, psp and AcceptUrl.html give HTML for any
 * method. Every other path must be a POST found in open, whose handlers get the caller's user or
 * null, or in authed, which first needs a session named by the access-token header. Handlers
 * change the JSON tree read from the data file in place and keep multi-step state in flows under
 * random UUIDs. A RuntimeException, such as one from malformed JSON, becomes 400 GEN-400, and str
 * reads missing or null fields as an empty string.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's backend (the JSON POST endpoints of data/api/ApiService), for tests and
 * local runs. It listens on localhost, keeps its state in memory, seeded from backend-data.json
 * beside this file, and computes every answer from that state and the request: only 200 with a
 * body is success; 400 and 401 carry {errorCode, errorDescription}. Log in issues tokens that the
 * later calls carry in the access-token header. Codes and links that the real backend would send
 * by SMS or e-mail go to {@link #outbox}. Point the app at it with the system property
 * backend.url (see ApiService.baseUrl).
 */
public final class BackendServer {

    /** A code or link "sent" to a phone or an e-mail address. */
    public static final class Message {
        public final String channel, to, text;

        Message(String channel, String to, String text) {
            this.channel = channel;
            this.to = to;
            this.text = text;
        }
    }

    private static final class Reply {
        final int status;
        final JsonObject body;
        byte[] raw;
        String type = "application/json;charset=utf-8";

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }

        static Reply raw(String type, String content) {
            Reply reply = new Reply(200, null);
            reply.type = type;
            reply.raw = content.getBytes(StandardCharsets.UTF_8);
            return reply;
        }
    }

    private interface Handler {
        Reply handle(JsonObject request, JsonObject user);
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final JsonObject data;
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> authed = new HashMap<>();
    /** access token -> session {userId, access_token, refresh_token, sessionId}. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** flowId -> registration or recovery flow. */
    private final Map<String, JsonObject> flows = new HashMap<>();
    public final List<Message> outbox = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> transactions = Collections.synchronizedList(new ArrayList<>());
    /** The telemetry requests received, in order. */
    public final List<JsonObject> telemetryAsked = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private String base = "";

    public BackendServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        routes();
    }

    /** The data file: the system property backend.data, else stubs/server/backend-data.json. */
    public static Path defaultDataFile() {
        return Paths.get(System.getProperty("backend.data", "stubs/server/backend-data.json"));
    }

    /** Starts on a free localhost port; returns the base URL to give to backend.url. */
    public String start() throws IOException {
        return start(0);
    }

    /** Starts on this localhost port (0: a free one); returns the base URL to give to backend.url. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return base;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The last message sent to this phone or address, or null. */
    public Message lastMessageTo(String to) {
        synchronized (outbox) {
            for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i).to.equals(to)) return outbox.get(i);
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer(defaultDataFile());
        System.out.println("Backend stand-in at " + server.start());
    }

    // ---- HTTP ----

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Reply reply;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            if (path.equals("social")) {
                reply = socialPage(exchange.getRequestURI().getQuery());
            } else if (path.equals("psp") || path.equals("AcceptUrl.html")) {
                reply = pspPage(path, exchange.getRequestURI().getQuery());
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                reply = new Reply(405, error("GEN-405", "Only POST is served"));
            } else if (open.containsKey(path)) {
                reply = open.get(path).handle(request, userOf(exchange));
            } else if (authed.containsKey(path)) {
                JsonObject user = userOf(exchange);
                reply = user == null ? new Reply(401, error("AUT-005", "Session not valid")) : authed.get(path).handle(request, user);
            } else {
                reply = new Reply(404, error("GEN-404", "No such service"));
            }
        } catch (RuntimeException e) {
            reply = new Reply(400, error("GEN-400", String.valueOf(e.getMessage())));
        }
        byte[] bytes = reply.raw != null ? reply.raw : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject userOf(HttpExchange exchange) {
        JsonObject session = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("access-token")));
        return session == null ? null : userById(str(session, "userId"));
    }

    // ---- routes ----

    private void routes() {
        String c = "neolapi-b2c-clients-rest/", b = "neolapi-b2c-billings-rest/", k = "neolapi-b2c-contracts-rest/";
        open.put(c + "v2/authentication/login", (r, u) -> login(r));
        open.put(c + "v2/authentication/refresh", (r, u) -> refresh(r));
        open.put(c + "v2/authentication/logout", (r, u) -> {
            sessions.values().removeIf(s -> str(r, "token").equals(str(s, "access_token")) || str(r, "token").equals(str(s, "sessionId")));
            return ok(new JsonObject());
        });
        open.put(c + "v2/authentication/login-social-url", (r, u) -> ok(with("url", new JsonPrimitive(base + "social?network=" + str(r, "network")))));
        open.put(c + "v2/authentication/login-social-network", (r, u) -> {
            JsonObject code = flows.remove(str(r, "token"));
            if (code != null) {
                for (JsonElement e : data.getAsJsonArray("users")) {
                    JsonObject user = e.getAsJsonObject();
                    if (str(user, str(code, "network") + "Id").equals(str(code, "identity"))) return ok(newSession(str(user, "id")));
                }
            }
            return new Reply(401, error("AUT-001", "No user linked to this account"));
        });
        open.put("neolapi-ib-es-rest/business/version", (r, u) -> version(r));
        open.put(c + "user/productTranslator", (r, u) -> ok(data.getAsJsonObject("tariffs").deepCopy()));
        open.put(c + "salesforce/getsalesforceconfiguration", (r, u) -> ok(data.getAsJsonObject("salesforce").deepCopy()));
        open.put(c + "chat/urls/params", (r, u) -> ok(data.getAsJsonObject("chat").deepCopy()));
        open.put(c + "globalservices/getpds", (r, u) -> ok(with("offices", data.get("offices"))));
        open.put(c + "globalservices/contactus", (r, u) -> ok(with("areas", data.get("contactAreas"))));
        open.put(c + "globalservices/getlegalconditions", (r, u) -> ok(with("url", data.getAsJsonObject("urls").get("legal"))));
        open.put(c + "globalservices/getpricesday", (r, u) -> ok(with("url", data.getAsJsonObject("urls").get("prices"))));
        open.put("postal/checkaddress", (r, u) -> postalCheck(r));
        open.put(c + "uniqueid/utils/prefix", (r, u) -> ok(with("listPrefix", data.get("prefixes"))));
        open.put(c + "transaction/create", (r, u) -> {
            transactions.add(r);
            return ok(new JsonObject());
        });
        open.put(c + "uniqueid/flowregister/init", (r, u) -> registerInit(r));
        open.put(c + "uniqueid/flowregister/checkphone", (r, u) -> registerStep(r, "checkphone"));
        open.put(c + "uniqueid/flowregister/sendsms", (r, u) -> registerStep(r, "sendsms"));
        open.put(c + "uniqueid/flowregister/validatesms", (r, u) -> registerStep(r, "validatesms"));
        open.put(c + "uniqueid/flowregister/confirm", (r, u) -> registerStep(r, "confirm"));
        open.put(c + "uniqueid/flowregister/identify/contract", (r, u) -> registerStep(r, "contract"));
        open.put(c + "uniqueid/flowregister/check/billingdata", (r, u) -> registerStep(r, "billingdata"));
        open.put(c + "uniqueid/flowregister/identificationcontract", (r, u) -> registerStep(r, "iban"));
        open.put(c + "uniqueid/user/activate", (r, u) -> activate(r));
        open.put(c + "register/sendactivationmail", (r, u) -> resendActivation(r));
        open.put(c + "register/sendreactivationmail", (r, u) -> reactivationMail(r, "token", "reactivation"));
        open.put(c + "register/senduserinfomail", (r, u) -> reactivationMail(r, "documentNumber", "documentNumber"));
        open.put(c + "uniqueid/recovery/user/identification", (r, u) -> recoveryStart(r));
        open.put(c + "uniqueid/recovery/user/otp/request", (r, u) -> recoveryStep(r, "request"));
        open.put(c + "uniqueid/recovery/resend", (r, u) -> recoveryStep(r, "resend"));
        open.put(c + "uniqueid/recovery/user/otp/validate", (r, u) -> recoveryStep(r, "validate"));
        open.put(c + "uniqueid/recovery/changepass", (r, u) -> recoveryStep(r, "changepass"));
        open.put(c + "uniqueid/recovery/identification", (r, u) -> recoveryByContact(r));
        open.put(c + "register/validatechangepass", (r, u) -> validateChangePass(r));

        open.put(c + "uniqueid/recovery/user/check", (r, u) -> recoveryStep(r, "check"));
        open.put(c + "uniqueid/recovery/user/change", (r, u) -> recoveryStep(r, "change"));
        open.put(c + "uniqueid/recovery/user/confirm", (r, u) -> recoveryStep(r, "confirm"));

        authed.put(c + "v2/authentication/associate-social-url", (r, u) -> ok(with("url", new JsonPrimitive(base + "social?network=" + str(r, "network")))));
        authed.put(c + "v2/authentication/notify-social-federation", (r, u) -> {
            JsonObject code = flows.remove(str(r, "token"));
            if (code == null || !str(code, "network").equals(str(r, "network"))) return new Reply(400, error("AUT-004", "Code not valid"));
            return link(u, str(code, "network"), str(code, "identity"));
        });
        authed.put(c + "user/linkrrss", (r, u) -> link(u, str(r, "socialNetwork"), str(r, "userSocialNetwork")));
        authed.put(c + "user/unlinkrrss", (r, u) -> link(u, str(r, "socialNetwork"), null));
        authed.put(c + "uniqueid/profile/socialnetwork", (r, u) -> link(u, str(r, "socialNetwork"), null));
        authed.put(c + "uniqueid/profile/update/password", (r, u) -> {
            if (str(r, "password").length() < 8) return new Reply(400, error("USU-006", "Password too short"));
            u.addProperty("password", str(r, "password"));
            return ok(new JsonObject());
        });
        authed.put(c + "profile/flow/changeuser/validate", (r, u) -> {
            // the app may put the new e-mail under flowId: take whichever looks like one
            String email = str(r, "email").contains("@") ? str(r, "email") : str(r, "flowId").contains("@") ? str(r, "flowId") : "";
            String phone = str(r.getAsJsonObject("phone"), "phoneNumber");
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject other = e.getAsJsonObject();
                if (!email.isEmpty() && str(other, "alias").equalsIgnoreCase(email)) return new Reply(400, error("USU-004", "E-mail already in use"));
                if (!phone.isEmpty() && str(other, "phoneNumber").equals(phone)) return new Reply(400, error("USU-011", "Phone already in use"));
            }
            JsonObject flow = new JsonObject();
            flow.addProperty("profileOf", str(u, "id"));
            flow.addProperty("newEmail", email);
            flow.addProperty("newPhone", phone);
            flow.addProperty("code", code());
            send(email.isEmpty() ? "sms" : "email", email.isEmpty() ? phone : email, str(flow, "code"));
            return ok(with("flowId", new JsonPrimitive(newFlow(flow))));
        });
        authed.put(c + "profile/flow/changeuser/otp/resend", (r, u) -> {
            JsonObject flow = flows.get(str(r, "flowId"));
            if (flow == null || !str(flow, "profileOf").equals(str(u, "id"))) return new Reply(400, error("USU-008", "Unknown change"));
            send(str(flow, "newEmail").isEmpty() ? "sms" : "email", str(flow, "newEmail").isEmpty() ? str(flow, "newPhone") : str(flow, "newEmail"), str(flow, "code"));
            return ok(new JsonObject());
        });
        authed.put(c + "profile/flow/changeuser", (r, u) -> {
            JsonObject flow = flows.get(str(r, "flowId"));
            if (flow == null || !str(flow, "profileOf").equals(str(u, "id"))) return new Reply(400, error("USU-008", "Unknown change"));
            if (!str(flow, "code").equals(str(r, "code"))) return new Reply(400, error("USU-005", "Wrong code"));
            if (!str(flow, "newEmail").isEmpty()) {
                u.addProperty("alias", str(flow, "newEmail"));
                u.addProperty("email", str(flow, "newEmail"));
            }
            if (!str(flow, "newPhone").isEmpty()) u.addProperty("phoneNumber", str(flow, "newPhone"));
            flows.remove(str(r, "flowId"));
            return ok(new JsonObject());
        });
        authed.put(b + "billing/digitalbilling", (r, u) -> {
            JsonArray answers = new JsonArray();
            for (JsonElement e : r.getAsJsonArray("contracts")) {
                JsonObject asked = e.getAsJsonObject();
                JsonObject contract = contract(u, str(r, "clientId"), "contractNumber", str(asked, "contractNumber"));
                if (contract == null) return new Reply(400, error("USU-001", "Unknown contract"));
                contract.addProperty("digitalInvoice", asked.get("activate").getAsBoolean());
                JsonObject answer = with("contractNumber", asked.get("contractNumber"));
                answer.addProperty("reason", "OK");
                answers.add(answer);
            }
            return ok(with("contracts", answers));
        });
        authed.put(c + "authentication/userinfo", (r, u) -> userInfo(u));
        authed.put(k + "contracts/gettelemetry", (r, u) -> {
            telemetryAsked.add(r);
            JsonObject contract = contract(u, str(r, "clientId"), "contractId", str(r, "contractId"));
            if (contract == null) return new Reply(400, error("USU-001", "Unknown contract"));
            JsonObject telemetry = with("contractNumber", contract.get("contractNumber"));
            telemetry.addProperty("hasTelemetry", contract.has("hasTelemetry") && contract.get("hasTelemetry").getAsBoolean() ? "S" : "N");
            telemetry.addProperty("producto", str(contract, "productName"));
            return ok(telemetry);
        });
        authed.put(b + "billing/listall", (r, u) -> {
            JsonArray bills = new JsonArray();
            for (JsonElement number : r.getAsJsonArray("contractNumber")) {
                if (contract(u, str(r, "clientId"), "contractNumber", number.getAsString()) == null) {
                    return new Reply(400, error("USU-001", "Unknown contract " + number.getAsString()));
                }
                bills.addAll(billsOf(number.getAsString()));
            }
            return ok(with("bills", bills));
        });
        authed.put(b + "billing/outstandingbillsbyhouse", (r, u) -> pendingBills(r, u));
        authed.put(b + "billing/periodlist", (r, u) -> periods(r, u));
        authed.put("neolapi-b2c-consumptions-rest/consumptions/v2/accumulatedConsumption", (r, u) -> accumulated(r, u));
        authed.put(c + "user/contactdata", (r, u) -> {
            if (client(u, str(r, "clientId")) == null) return new Reply(400, error("USU-001", "Unknown client"));
            return ok(with("contactData", data.getAsJsonObject("contactData").get(str(r, "clientId"))));
        });
        authed.put(c + "user/updatecontactdata", (r, u) -> {
            JsonObject contactData = r.getAsJsonObject("contactData");
            if (client(u, str(contactData, "idClient")) == null) return new Reply(400, error("USU-001", "Unknown client"));
            // Only the fields the request carries change
            JsonObject stored = data.getAsJsonObject("contactData").getAsJsonObject(str(contactData, "idClient"));
            if (stored == null) data.getAsJsonObject("contactData").add(str(contactData, "idClient"), stored = new JsonObject());
            for (Map.Entry<String, JsonElement> e : contactData.entrySet()) stored.add(e.getKey(), e.getValue());
            return ok(new JsonObject());
        });
        authed.put(c + "alerts/listHouseAlerts", (r, u) -> {
            if (client(u, str(r, "clientId")) == null) return new Reply(400, error("USU-001", "Unknown client"));
            JsonElement alerts = data.getAsJsonObject("alerts").get(str(r, "clientId"));
            return ok(alerts == null ? new JsonObject() : alerts.getAsJsonObject().deepCopy());
        });
        authed.put(c + "paymentmethods/getpaymentdata", (r, u) -> {
            if (client(u, str(r, "clientId")) == null) return new Reply(400, error("USU-001", "Unknown client"));
            JsonObject reply = with("clientAccountList", accountsWithContracts(u, str(r, "clientId")));
            reply.add("clientCreditCardList", paymentCards(str(r, "clientId")));
            return ok(reply);
        });
        authed.put(c + "billpaymentclients/listcreditcard", (r, u) -> {
            if (client(u, str(r, "clientId")) == null) return new Reply(400, error("USU-001", "Unknown client"));
            return ok(with("creditcards", data.getAsJsonObject("cards").get(str(r, "clientId"))));
        });
        authed.put(b + "billing/details", (r, u) -> billDetails(r, u));
        authed.put(b + "billing/comparativeinvoices", (r, u) -> comparison(r, u));
        authed.put("neolapi-b2c-consumptions-rest/consumptions/happyrecommedations", (r, u) -> happyRecommendation(r, u));
        authed.put("neolapi-b2c-consumptions-rest/consumptions/opendetails", (r, u) -> {
            JsonObject contract = contract(u, str(r, "clientId"), "contractId", str(r, "contractId"));
            if (contract == null) return new Reply(400, error("USU-001", "Unknown contract"));
            for (JsonElement e : periodsOf(str(contract, "contractId"))) {
                if (e.getAsJsonObject().has("current")) return ok(details(contract, e.getAsJsonObject()));
            }
            return new Reply(400, error("USU-002", "No open period"));
        });
        authed.put("neolapi-b2c-consumptions-rest/consumptions/details", (r, u) -> {
            JsonObject contract = contract(u, str(r, "clientId"), "contractNumber", str(r, "contract"));
            if (contract == null) return new Reply(400, error("USU-001", "Unknown contract"));
            for (JsonElement e : periodsOf(str(contract, "contractId"))) {
                if (str(e.getAsJsonObject(), "from").equals(str(r, "startDate"))) return ok(details(contract, e.getAsJsonObject()));
            }
            return new Reply(400, error("USU-002", "No period starts on " + str(r, "startDate")));
        });
        authed.put(c + "alerts/create", (r, u) -> saveAlert(r, u, true));
        authed.put(c + "alerts/update", (r, u) -> modifyAlert(r, u));
        authed.put(k + "contracts/getContractInfo", (r, u) -> {
            JsonObject contract = contract(u, str(r, "clientId"), "contractNumber", str(r, "contractNumber"));
            if (contract == null) return new Reply(400, error("USU-001", "Unknown contract"));
            JsonObject item = new JsonObject();
            for (String name : new String[]{"contractId", "contractNumber", "cups", "productName"}) item.add(name, contract.get(name));
            item.add("contractState", contract.get("state"));
            item.add("supplyPoint", with("address", contract.get("psAddress")));
            JsonArray list = new JsonArray();
            list.add(item);
            JsonObject reply = with("contractList", list);
            reply.add("clientData", new JsonObject());
            return ok(reply);
        });
        authed.put(b + "billing/downloadbill", (r, u) -> {
            for (JsonElement e : billsOf(str(r, "contractNumber"))) {
                JsonObject bill = e.getAsJsonObject();
                if (str(bill, "billNumber").equals(str(r, "billNumber")) && client(u, str(bill, "clientId")) != null) {
                    return Reply.raw("application/pdf", "%PDF-1.4\n% Bill " + str(bill, "billNumber") + " " + str(bill, "amountStr") + "\n%%EOF\n");
                }
            }
            return new Reply(400, error("USU-001", "Unknown bill"));
        });
        authed.put(b + "billing/getLinkforPayHtml", (r, u) -> {
            JsonObject payment = new JsonObject();
            payment.add("bills", r.get("linkPspRequest"));
            for (JsonElement e : r.getAsJsonArray("linkPspRequest")) {
                if (client(u, str(e.getAsJsonObject(), "clientId")) == null) return new Reply(400, error("USU-001", "Unknown client"));
            }
            String id = newFlow(payment);
            if (savedCard(u, str(r, "token"))) markPaid(payment);
            JsonObject reply = new JsonObject();
            reply.addProperty("transactionId", id);
            reply.addProperty("urlForm", base + "psp?transactionId=" + id);
            reply.addProperty("formHtml", "<html><body><form method=\"get\" action=\"\"><input type=\"hidden\" name=\"transactionId\" value=\""
                    + id + "\"/><input type=\"submit\" value=\"Pay\"/></form></body></html>");
            return ok(reply);
        });
        authed.put(b + "billing/checkPaymentStatus", (r, u) -> {
            JsonObject payment = flows.get(str(r, "transactionId"));
            if (payment == null || !payment.has("paid")) return new Reply(400, error("USU-009", "Payment not made"));
            JsonObject result = new JsonObject();
            result.addProperty("statusCode", "OK");
            result.addProperty("statusDescription", "Payment accepted");
            result.addProperty("cfTransactionId", str(r, "transactionId"));
            return ok(with("responseDto", result));
        });
        authed.put(c + "paymentmethods/addmodifyaccount", (r, u) -> {
            JsonObject client = client(u, str(r, "clientId"));
            if (client == null || !"Titular de contrato".equals(str(client, "rol"))) return new Reply(400, error("USU-010", "Only the holder can change accounts"));
            JsonObject account = r.getAsJsonObject("account").deepCopy();
            JsonObject accounts = data.getAsJsonObject("accounts");
            if (!accounts.has(str(r, "clientId"))) accounts.add(str(r, "clientId"), new JsonArray());
            JsonArray list = accounts.getAsJsonArray(str(r, "clientId"));
            if ("modify".equals(str(r, "action"))) {
                for (int i = 0; i < list.size(); i++) if (str(list.get(i).getAsJsonObject(), "id").equals(str(account, "id"))) list.set(i, account);
            } else {
                account.addProperty("id", "A" + UUID.randomUUID().toString().substring(0, 8));
                list.add(account);
            }
            moveContracts(u, str(r, "clientId"), account);
            return ok(with("accountId", account.get("id")));
        });
        authed.put(c + "paymentmethods/removecreditcard", (r, u) -> {
            JsonElement cards = data.getAsJsonObject("cards").get(str(r, "clientId"));
            if (client(u, str(r, "clientId")) == null || cards == null) return new Reply(400, error("USU-001", "Unknown client"));
            JsonArray list = cards.getAsJsonArray();
            for (int i = 0; i < list.size(); i++) {
                if (str(list.get(i).getAsJsonObject(), "idToken").equals(str(r, "cardId"))) {
                    list.remove(i);
                    return ok(new JsonObject());
                }
            }
            return new Reply(400, error("USU-001", "Unknown card"));
        });
        authed.put(c + "paymentmethods/getcontractsaccounts", (r, u) -> {
            JsonObject client = client(u, str(r, "clientId"));
            if (client == null) return new Reply(400, error("USU-001", "Unknown client"));
            JsonElement accounts = data.getAsJsonObject("accounts").get(str(r, "clientId"));
            JsonArray houses = new JsonArray();
            for (JsonElement h : client.getAsJsonArray("houses")) {
                JsonArray contracts = new JsonArray();
                for (JsonElement c2 : h.getAsJsonObject().getAsJsonArray("contracts")) {
                    JsonObject contract = c2.getAsJsonObject(), pair = new JsonObject();
                    pair.add("contract", asociated(contract));
                    if (accounts != null) for (JsonElement a : accounts.getAsJsonArray()) {
                        if (str(a.getAsJsonObject(), "id").equals(str(contract, "accountId"))) pair.add("account", a);
                    }
                    contracts.add(pair);
                }
                JsonObject house = with("house", h.getAsJsonObject().get("alias"));
                house.add("contracts", contracts);
                houses.add(house);
            }
            return ok(with("houses", houses));
        });
        authed.put(c + "removeaccount/init", (r, u) -> {
            JsonObject client = client(u, str(r, "clientId"));
            JsonElement accounts = data.getAsJsonObject("accounts").get(str(r, "clientId"));
            if (client == null || accounts == null) return new Reply(400, error("USU-001", "Unknown client"));
            JsonArray others = new JsonArray();
            boolean found = false;
            for (JsonElement a : accounts.getAsJsonArray()) {
                if (str(a.getAsJsonObject(), "id").equals(str(r, "accountId"))) found = true;
                else others.add(str(a.getAsJsonObject(), "id"));
            }
            if (!found) return new Reply(400, error("USU-001", "Unknown account"));
            if (removeUnused(u, str(r, "clientId"), str(r, "accountId"))) return ok(with("alternativeAccounts", others));
            JsonObject flow = r.deepCopy();
            flow.addProperty("removeFor", str(u, "id"));
            JsonObject reply = with("alternativeAccounts", others);
            reply.addProperty("flowId", newFlow(flow));
            return ok(reply);
        });
        authed.put(c + "removeaccount/changeaccount", (r, u) -> replaceAccount(r, u, str(r, "accountId")));
        authed.put(c + "removeaccount/newaccount", (r, u) -> {
            JsonObject flow = flows.get(str(r, "flowId"));
            if (flow == null || !str(flow, "removeFor").equals(str(u, "id"))) return new Reply(400, error("USU-008", "Unknown removal"));
            JsonObject account = r.getAsJsonObject("clientAccount").deepCopy();
            account.addProperty("id", "A" + UUID.randomUUID().toString().substring(0, 8));
            data.getAsJsonObject("accounts").getAsJsonArray(str(flow, "clientId")).add(account);
            return replaceAccount(r, u, str(account, "id"));
        });
        authed.put(c + "alerts/aditionalinfo", (r, u) -> {
            if (client(u, str(r, "clientId")) == null) return new Reply(400, error("USU-001", "Unknown client"));
            return ok(with("messages", data.getAsJsonObject("alertMessages").get(str(r, "alertType"))));
        });
        authed.put(c + "user/clientaddresses", (r, u) -> {
            JsonObject client = client(u, str(r, "clientId"));
            if (client == null) return new Reply(400, error("USU-001", "Unknown client"));
            JsonArray addresses = new JsonArray();
            for (JsonElement h : client.getAsJsonArray("houses")) addresses.add(h.getAsJsonObject().get("address"));
            if (client.has("addresses")) addresses.addAll(client.getAsJsonArray("addresses"));
            return ok(with("addresses", addresses));
        });
        authed.put(k + "contracts/getaddresscontract", (r, u) -> {
            JsonObject client = client(u, str(r, "clientId"));
            if (client == null) return new Reply(400, error("USU-001", "Unknown client"));
            JsonArray houses = new JsonArray();
            for (JsonElement h : client.getAsJsonArray("houses")) {
                JsonArray contracts = new JsonArray();
                for (JsonElement c2 : h.getAsJsonObject().getAsJsonArray("contracts")) {
                    JsonObject contract = c2.getAsJsonObject();
                    JsonObject item = with("contractId", contract.get("contractId"));
                    item.add("contractNumber", contract.get("contractNumber"));
                    item.add("address", contract.has("correspondence") ? contract.get("correspondence") : h.getAsJsonObject().get("address"));
                    contracts.add(item);
                }
                JsonObject house = with("alias", h.getAsJsonObject().get("alias"));
                house.add("contracts", contracts);
                houses.add(house);
            }
            return ok(with("houses", houses));
        });
        authed.put(k + "contracts/addcontractaddress", (r, u) -> {
            JsonObject contract = contract(u, str(r, "clientId"), "contractId", str(r, "contractId"));
            if (contract == null) return new Reply(400, error("USU-001", "Unknown contract"));
            contract.add("correspondence", r.get("address"));
            return ok(new JsonObject());
        });
        authed.put(c + "globalservices/getpersonalizedoffers", (r, u) -> ok(with("url", data.getAsJsonObject("urls").get("offers"))));
    }

    // ---- log in and session ----

    private Reply login(JsonObject r) {
        JsonObject user = null;
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "alias").equalsIgnoreCase(str(r, "alias"))) user = e.getAsJsonObject();
        }
        if (user == null || !str(user, "password").equals(str(r, "password"))) {
            return new Reply(401, error("AUT-001", "Wrong user or password"));
        }
        if (user.has("exuid") || user.has("dormant")) return legacyLogin(user);
        if (!user.get("active").getAsBoolean()) return new Reply(401, error("AUT-002", "The account is not activated yet"));
        return ok(newSession(str(user, "id")));
    }

    private Reply refresh(JsonObject r) {
        for (JsonObject session : sessions.values()) {
            if (str(session, "refresh_token").equals(str(r, "refresh_token"))) {
                sessions.remove(str(session, "access_token"));
                return ok(newSession(str(session, "userId")));
            }
        }
        return new Reply(401, error("AUT-001", "Refresh token not valid"));
    }

    private JsonObject newSession(String userId) {
        JsonObject session = new JsonObject();
        session.addProperty("userId", userId);
        session.addProperty("access_token", UUID.randomUUID().toString());
        session.addProperty("refresh_token", UUID.randomUUID().toString());
        session.addProperty("sessionId", UUID.randomUUID().toString());
        session.addProperty("expiresIn", "3600000");
        session.addProperty("scope", "customer");
        session.addProperty("merge", false);
        sessions.put(str(session, "access_token"), session);
        return session.deepCopy();
    }

    private Reply userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("active");
        return ok(info);
    }

    private Reply version(JsonObject r) {
        JsonObject policy = data.getAsJsonObject("version");
        JsonObject reply = new JsonObject();
        String asked = str(r, "appVersion");
        String state = policy.get("maintenance").getAsBoolean() ? "MANT"
                : compareVersions(asked, str(policy, "minimum")) < 0 ? "bloqueante"
                : compareVersions(asked, str(policy, "latest")) < 0 ? "recomendada" : "sinAccion";
        reply.addProperty("versionState", state);
        reply.add("errorUrl", policy.get("errorUrl"));
        reply.add("urlStoreAndroid", policy.get("urlStoreAndroid"));
        return ok(reply);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ---- bills and consumption ----

    private Reply pendingBills(JsonObject r, JsonObject user) {
        JsonArray houses = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("clients")) {
            JsonObject asked = e.getAsJsonObject();
            JsonObject client = client(user, str(asked, "clientId"));
            if (client == null) return new Reply(400, error("USU-001", "Unknown client"));
            for (JsonElement h : client.getAsJsonArray("houses")) {
                JsonArray contracts = new JsonArray();
                for (JsonElement ce : h.getAsJsonObject().getAsJsonArray("contracts")) {
                    JsonObject contract = ce.getAsJsonObject();
                    JsonArray pending = new JsonArray();
                    for (JsonElement bill : billsOf(str(contract, "contractNumber"))) {
                        if (!"1".equals(str(bill.getAsJsonObject(), "statePay")) && !"2".equals(str(bill.getAsJsonObject(), "statePay"))) pending.add(bill);
                    }
                    if (pending.size() > 0) {
                        JsonObject item = with("contractNumber", contract.get("contractNumber"));
                        item.add("contractId", contract.get("contractId"));
                        item.add("bills", pending);
                        contracts.add(item);
                    }
                }
                if (contracts.size() > 0) {
                    JsonObject house = with("alias", h.getAsJsonObject().get("alias"));
                    house.add("contracts", contracts);
                    houses.add(house);
                }
            }
        }
        return ok(with("houses", houses));
    }

    private Reply periods(JsonObject r, JsonObject user) {
        JsonObject contract = contract(user, str(r, "clientId"), "contractId", str(r, "contractId"));
        if (contract == null) return new Reply(400, error("USU-001", "Unknown contract"));
        JsonArray list = new JsonArray();
        long total = 0;
        JsonArray periods = periodsOf(str(contract, "contractId"));
        for (JsonElement e : periods) {
            JsonObject period = e.getAsJsonObject(), item = new JsonObject(), invoiced = new JsonObject();
            invoiced.add("from", period.get("from"));
            invoiced.add("to", period.get("to"));
            item.add("invoicedPeriod", invoiced);
            item.addProperty("isCurrentPeriod", period.has("current") && period.get("current").getAsBoolean());
            if (period.has("billSequence")) item.add("billSequence", period.get("billSequence"));
            item.add("contractNumber", contract.get("contractNumber"));
            item.add("codCompany", contract.get("codEmpresaTitular"));
            long consumption = Math.round(sum(period.getAsJsonObject("days")));
            item.addProperty("consumption", consumption);
            total += consumption;
            list.add(item);
        }
        JsonObject reply = with("periodList", list);
        reply.addProperty("consumptionMean", periods.size() == 0 ? 0f : (float) total / periods.size());
        return ok(reply);
    }

    /** The happy-hour recommendation of a contract: the data file's, keyed by contract id. */
    private Reply happyRecommendation(JsonObject r, JsonObject user) {
        JsonObject contract = contract(user, str(r, "clientId"), "contractId", str(r, "contractId"));
        JsonElement happy = contract == null ? null : data.getAsJsonObject("happy").get(str(contract, "contractId"));
        if (happy == null) return new Reply(400, error("USU-002", "No recommendation for this contract"));
        return ok(happy.getAsJsonObject().deepCopy());
    }

    private Reply accumulated(JsonObject r, JsonObject user) {
        JsonObject contract = contract(user, str(r, "clientId"), "contractId", str(r, "contractId"));
        if (contract == null) return new Reply(400, error("USU-001", "Unknown contract"));
        JsonObject current = null, previous = null;
        for (JsonElement e : periodsOf(str(contract, "contractId"))) {
            if (e.getAsJsonObject().has("current")) current = e.getAsJsonObject();
            else previous = e.getAsJsonObject();
        }
        if (current == null) return new Reply(400, error("USU-002", "No open period"));
        JsonArray days = new JsonArray();
        double running = 0;
        String last = null;
        for (Map.Entry<String, JsonElement> day : current.getAsJsonObject("days").entrySet()) {
            running += day.getValue().getAsDouble();
            JsonObject item = new JsonObject();
            item.addProperty("day", day.getKey());
            item.addProperty("dayConsumption", day.getValue().getAsString());
            item.addProperty("acumulatedConsumption", String.valueOf(running));
            days.add(item);
            last = day.getKey();
        }
        JsonObject consumption = new JsonObject(), comparation = new JsonObject();
        consumption.addProperty("lastReading", last);
        consumption.add("from", current.get("from"));
        consumption.add("to", current.get("to"));
        consumption.add("dayList", days);
        double before = previous == null ? 0 : sum(previous.getAsJsonObject("days"));
        comparation.addProperty("result", running <= before ? "2" : "3");
        comparation.addProperty("percentage", before == 0 ? "0" : String.valueOf(Math.round(Math.abs(running - before) * 100 / before)));
        JsonObject reply = with("consumption", consumption);
        reply.add("comparation", comparation);
        return ok(reply);
    }

    private Reply billDetails(JsonObject r, JsonObject user) {
        JsonObject client = client(user, str(r, "clientId"));
        if (client != null) {
            for (JsonElement h : client.getAsJsonArray("houses")) {
                for (JsonElement c : h.getAsJsonObject().getAsJsonArray("contracts")) {
                    for (JsonElement e : billsOf(str(c.getAsJsonObject(), "contractNumber"))) {
                        JsonObject bill = e.getAsJsonObject();
                        if (!str(bill, "billNumber").equals(str(r, "billReference"))) continue;
                        JsonObject main = new JsonObject(), breakdown = new JsonObject();
                        for (String name : new String[]{"billNumber", "businessLine", "fromDate", "toDate"}) main.add(name, bill.get(name));
                        for (JsonElement line : bill.getAsJsonArray("lines")) {
                            String concept = str(line.getAsJsonObject(), "concept");
                            String key = concept.equals("Power") ? "Potencia" : concept.equals("Energy") || concept.equals("Gas") ? "Energia"
                                    : concept.equals("Services") ? "Servicios" : "Otros";
                            double before = breakdown.has(key) ? breakdown.get(key).getAsDouble() : 0;
                            breakdown.addProperty(key, before + line.getAsJsonObject().get("amount").getAsDouble());
                        }
                        JsonObject reply = with("mainDto", main);
                        reply.add("desglose", breakdown);
                        return ok(reply);
                    }
                }
            }
        }
        return new Reply(400, error("USU-001", "Unknown bill"));
    }

    private Reply comparison(JsonObject r, JsonObject user) {
        JsonObject contract = contract(user, str(r, "clientId"), "contractId", str(r, "contractId"));
        if (contract == null) return new Reply(400, error("USU-001", "Unknown contract"));
        JsonArray bills = billsOf(str(contract, "contractNumber")), months = new JsonArray();
        if (bills.size() == 0) return new Reply(400, error("USU-003", "No bills yet"));
        double previous = 0;
        for (int i = 0; i < bills.size(); i++) {
            JsonObject bill = bills.get(i).getAsJsonObject(), month = new JsonObject();
            month.addProperty("month", str(bill, "toDate").substring(3));
            month.addProperty("order", i);
            month.add("amount", bill.get("amount"));
            month.addProperty("oldAmount", previous);
            months.add(month);
            if (i < bills.size() - 1) previous = bill.get("amount").getAsDouble();
        }
        JsonObject last = bills.get(bills.size() - 1).getAsJsonObject(), lastBill = new JsonObject();
        double amount = last.get("amount").getAsDouble();
        lastBill.add("billNumber", last.get("billNumber"));
        lastBill.add("billSec", last.get("secBill"));
        lastBill.addProperty("amount", last.get("amount").getAsString());
        lastBill.add("emisionDate", last.get("emissionDate"));
        lastBill.add("from", last.get("fromDate"));
        lastBill.add("to", last.get("toDate"));
        lastBill.add("state", last.get("statePay"));
        lastBill.addProperty("comparation", previous == 0 ? "0" : String.valueOf(Math.round((amount - previous) * 100 / previous)));
        lastBill.add("billReference", last.get("billNumber"));
        lastBill.add("holderCompany", last.get("holderCompany"));
        JsonObject reply = with("lastBill", lastBill);
        reply.add("billsComparation", months);
        return ok(reply);
    }

    /** Share of a day's consumption in each hour, 0h to 23h: low at night, highest in the evening. */
    private static final int[] HOUR_WEIGHTS = {1, 1, 1, 1, 1, 1, 2, 3, 2, 2, 2, 2, 3, 3, 2, 2, 2, 3, 4, 4, 4, 3, 2, 1};

    /**
     * A period's consumption as the consumption screen reads it: the contract's product (one price
     * all day, so legend 0 and one bar fragment a day) and the days, each split into its hours.
     */
    private static JsonObject details(JsonObject contract, JsonObject period) {
        JsonObject product = new JsonObject();
        JsonArray legends = new JsonArray();
        legends.add(0);
        product.add("productCode", contract.get("product"));
        product.add("legends", legends);
        JsonObject reply = with("consumption", days(period));
        reply.add("product", product);
        return reply;
    }

    /** A period's days as the app's consumption list: {date, dayConsum, barFragments: [{fragmentConsum, fragmentHours}]}. */
    private static JsonArray days(JsonObject period) {
        JsonArray list = new JsonArray();
        int weights = 0;
        for (int w : HOUR_WEIGHTS) weights += w;
        for (Map.Entry<String, JsonElement> day : period.getAsJsonObject("days").entrySet()) {
            JsonObject item = new JsonObject(), fragment = new JsonObject();
            JsonArray hours = new JsonArray(), fragments = new JsonArray();
            for (int h = 0; h < HOUR_WEIGHTS.length; h++) {
                JsonObject hour = new JsonObject();
                hour.addProperty("hour", h);
                hour.addProperty("hourConsum", Math.round(day.getValue().getAsDouble() * HOUR_WEIGHTS[h] * 1000 / weights) / 1000.0);
                hours.add(hour);
            }
            fragment.add("fragmentConsum", day.getValue());
            fragment.add("fragmentHours", hours);
            fragments.add(fragment);
            item.addProperty("date", day.getKey());
            item.add("dayConsum", day.getValue());
            item.add("barFragments", fragments);
            list.add(item);
        }
        return list;
    }

    /** Client alerts are types 1 and 2, contract alerts 3 and 4; create gives the new id. */
    private Reply saveAlert(JsonObject r, JsonObject user, boolean create) {
        String clientId = create || !str(r, "clientId").isEmpty() ? str(r, "clientId") : alertOwner(str(r, "alertId"));
        String contractId = create || !str(r, "contractId").isEmpty() ? str(r, "contractId") : alertContract(str(r, "alertId"));
        if (client(user, clientId) == null) return new Reply(400, error("USU-001", "Unknown client"));
        JsonObject all = data.getAsJsonObject("alerts");
        if (!all.has(clientId)) {
            JsonObject fresh = new JsonObject();
            fresh.add("clientAlerts", new JsonArray());
            fresh.add("contractsAlerts", new JsonArray());
            all.add(clientId, fresh);
        }
        JsonObject mine = all.getAsJsonObject(clientId);
        JsonArray target = mine.getAsJsonArray("clientAlerts");
        if ("3".equals(str(r, "alertType")) || "4".equals(str(r, "alertType"))) {
            if (contract(user, clientId, "contractId", contractId) == null) return new Reply(400, error("USU-001", "Unknown contract"));
            target = null;
            for (JsonElement e : mine.getAsJsonArray("contractsAlerts")) {
                if (str(e.getAsJsonObject(), "contractId").equals(contractId)) target = e.getAsJsonObject().getAsJsonArray("alerts");
            }
            if (target == null) {
                JsonObject holder = with("contractId", new JsonPrimitive(contractId));
                holder.add("alerts", target = new JsonArray());
                mine.getAsJsonArray("contractsAlerts").add(holder);
            }
        }
        JsonObject alert = new JsonObject();
        for (String name : new String[]{"alertType", "mail", "push", "extraData"}) if (r.has(name)) alert.add(name, r.get(name));
        if (create) {
            alert.addProperty("alertId", 100 + random.nextInt(900000));
            target.add(alert);
            return ok(alert.deepCopy());
        }
        for (int i = 0; i < target.size(); i++) {
            if (str(target.get(i).getAsJsonObject(), "alertId").equals(str(r, "alertId"))) {
                alert.add("alertId", r.get("alertId"));
                target.set(i, alert);
                return ok(alert.deepCopy());
            }
        }
        return new Reply(400, error("USU-001", "Unknown alert"));
    }

    /** The client's accounts, each with the contracts it pays (asociatedContractsList). */
    private JsonArray accountsWithContracts(JsonObject user, String clientId) {
        JsonElement stored = data.getAsJsonObject("accounts").get(clientId);
        if (stored == null) return null;
        JsonArray accounts = stored.getAsJsonArray().deepCopy();
        for (JsonElement a : accounts) {
            JsonArray contracts = new JsonArray();
            for (JsonElement h : client(user, clientId).getAsJsonArray("houses")) {
                for (JsonElement c : h.getAsJsonObject().getAsJsonArray("contracts")) {
                    if (!str(c.getAsJsonObject(), "accountId").equals(str(a.getAsJsonObject(), "id"))) continue;
                    contracts.add(asociated(c.getAsJsonObject()));
                }
            }
            a.getAsJsonObject().addProperty("asociatedContracts", contracts.size() > 0);
            a.getAsJsonObject().add("asociatedContractsList", contracts);
        }
        return accounts;
    }

    /** A contract as the payment data lists it: ids, alias, state, business line and supply address. */
    private static JsonObject asociated(JsonObject contract) {
        JsonObject asociated = new JsonObject();
        for (String name : new String[]{"contractId", "contractNumber", "aliasContract"}) asociated.add(name, contract.get(name));
        asociated.add("contractState", contract.get("state"));
        asociated.add("bussinesLine", contract.get("businessLine"));
        asociated.add("contractType", contract.get("businessLine"));
        JsonObject address = contract.has("psAddress") ? contract.getAsJsonObject("psAddress") : new JsonObject();
        String[] from = {"streetType", "street", "number", "stairs", "floor", "door", "postCode", "descriptionCity"};
        String[] to = {"addressType", "addressName", "addressNumber", "addressStairs", "addressFloor", "addressDoor", "addressZip", "addressCity"};
        for (int i = 0; i < from.length; i++) asociated.add(to[i], address.get(from[i]));
        return asociated;
    }

    /** The contracts an added or modified account lists move to it; the list itself is not kept. */
    private void moveContracts(JsonObject user, String clientId, JsonObject account) {
        JsonElement listed = account.remove("asociatedContractsList");
        if (listed == null || !listed.isJsonArray()) return;
        for (JsonElement e : listed.getAsJsonArray()) {
            JsonObject contract = contract(user, clientId, "contractNumber", str(e.getAsJsonObject(), "contractNumber"));
            if (contract != null) contract.addProperty("accountId", str(account, "id"));
        }
    }

    /** Removes an account no contract pays from at once; false when contracts still use it. */
    private boolean removeUnused(JsonObject user, String clientId, String accountId) {
        for (JsonElement h : client(user, clientId).getAsJsonArray("houses")) {
            for (JsonElement c : h.getAsJsonObject().getAsJsonArray("contracts")) {
                if (str(c.getAsJsonObject(), "accountId").equals(accountId)) return false;
            }
        }
        JsonArray accounts = data.getAsJsonObject("accounts").getAsJsonArray(clientId);
        for (int i = 0; i < accounts.size(); i++) {
            if (str(accounts.get(i).getAsJsonObject(), "id").equals(accountId)) accounts.remove(i--);
        }
        return true;
    }

    /** Ends a removal: the contracts paid from the removed account move to the replacement. */
    private Reply replaceAccount(JsonObject r, JsonObject user, String replacement) {
        JsonObject flow = flows.get(str(r, "flowId"));
        if (flow == null || !str(flow, "removeFor").equals(str(user, "id"))) return new Reply(400, error("USU-008", "Unknown removal"));
        JsonArray accounts = data.getAsJsonObject("accounts").getAsJsonArray(str(flow, "clientId"));
        boolean known = false;
        for (JsonElement a : accounts) known |= str(a.getAsJsonObject(), "id").equals(replacement);
        if (!known || replacement.equals(str(flow, "accountId"))) return new Reply(400, error("USU-001", "Unknown account"));
        for (JsonElement h : client(user, str(flow, "clientId")).getAsJsonArray("houses")) {
            for (JsonElement c : h.getAsJsonObject().getAsJsonArray("contracts")) {
                if (str(c.getAsJsonObject(), "accountId").equals(str(flow, "accountId"))) c.getAsJsonObject().addProperty("accountId", replacement);
            }
        }
        for (int i = 0; i < accounts.size(); i++) {
            if (str(accounts.get(i).getAsJsonObject(), "id").equals(str(flow, "accountId"))) accounts.remove(i--);
        }
        flows.remove(str(r, "flowId"));
        return ok(with("flowID", r.get("flowId")));
    }

    /** The sign-in provider's page: it signs in as that network's one person and hands back a code. */
    private Reply socialPage(String query) {
        String network = query == null ? "" : query.replaceFirst(".*network=([^&]*).*", "$1");
        JsonObject code = new JsonObject();
        code.addProperty("network", network);
        code.addProperty("identity", network + "-user-1");
        String url = "http://loalhost/?code=" + newFlow(code);
        return Reply.raw("text/html", "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + url + "\"/></head></html>");
    }

    /** Links (identity set) or unlinks (null) a social network to the user. */
    private Reply link(JsonObject user, String network, String identity) {
        if (!network.equals("google") && !network.equals("facebook")) return new Reply(400, error("AUT-004", "Unknown network"));
        if (identity == null) user.remove(network + "Id");
        else user.addProperty(network + "Id", identity);
        user.addProperty(network + "Access", identity != null);
        return ok(new JsonObject());
    }

    /** The client whose alerts hold this id (updates name the alert, not always its client). */
    /**
     * A change names the alert by its id alone (the app sends no contract, and type -1 when it turns a
     * consumption alert off): the alert keeps its list and, for a type that is not 1-4, its type.
     */
    private Reply modifyAlert(JsonObject r, JsonObject user) {
        String clientId = alertOwner(str(r, "alertId"));
        if (clientId == null || client(user, clientId) == null) return new Reply(400, error("USU-001", "Unknown alert"));
        JsonObject mine = data.getAsJsonObject("alerts").getAsJsonObject(clientId);
        List<JsonArray> lists = new ArrayList<>();
        lists.add(mine.getAsJsonArray("clientAlerts"));
        for (JsonElement c : mine.getAsJsonArray("contractsAlerts")) lists.add(c.getAsJsonObject().getAsJsonArray("alerts"));
        for (JsonArray list : lists) {
            for (JsonElement e : list) {
                JsonObject alert = e.getAsJsonObject();
                if (!str(alert, "alertId").equals(str(r, "alertId"))) continue;
                for (String name : new String[]{"mail", "push", "extraData"}) if (r.has(name) && !r.get(name).isJsonNull()) alert.add(name, r.get(name));
                if (str(r, "alertType").matches("[1-4]")) alert.add("alertType", r.get("alertType"));
                return ok(alert.deepCopy());
            }
        }
        return new Reply(400, error("USU-001", "Unknown alert"));
    }

    /** The postal address check: every address it is given is found, as given (no codes of its own). */
    private Reply postalCheck(JsonObject r) {
        Reply reply = new Reply(200, new JsonObject());
        for (String name : new String[]{"zip", "city", "street", "house"}) reply.body.add(name, r.get(name));
        reply.body.add("municipality", r.get("city"));
        reply.body.add("province", r.get("city"));
        for (String name : new String[]{"cityCode", "municipalityCode", "provinceCode", "streetCode"}) reply.body.addProperty(name, 0);
        return reply;
    }

    private String alertOwner(String alertId) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("alerts").entrySet()) {
            JsonArray alerts = e.getValue().getAsJsonObject().getAsJsonArray("clientAlerts").deepCopy();
            for (JsonElement c : e.getValue().getAsJsonObject().getAsJsonArray("contractsAlerts")) alerts.addAll(c.getAsJsonObject().getAsJsonArray("alerts"));
            for (JsonElement a : alerts) if (str(a.getAsJsonObject(), "alertId").equals(alertId)) return e.getKey();
        }
        return "";
    }

    /** The contract whose alerts hold this alert id ("" for a client alert): a change names only the alert. */
    private String alertContract(String alertId) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("alerts").entrySet()) {
            for (JsonElement c : e.getValue().getAsJsonObject().getAsJsonArray("contractsAlerts")) {
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("alerts")) {
                    if (str(a.getAsJsonObject(), "alertId").equals(alertId)) return str(c.getAsJsonObject(), "contractId");
                }
            }
        }
        return "";
    }

    /** The payment gateway's page: paying marks the bills paid and goes on to AcceptUrl.html. */
    private Reply pspPage(String path, String query) {
        String id = query == null ? "" : query.replaceFirst(".*transactionId=([^&]*).*", "$1");
        JsonObject payment = flows.get(id);
        if (path.equals("AcceptUrl.html") || payment == null) return Reply.raw("text/html", "<html><body>Payment " + id + "</body></html>");
        markPaid(payment);
        return Reply.raw("text/html", "<html><head><meta http-equiv=\"refresh\" content=\"0;url=AcceptUrl.html?transactionId=" + id + "\"/></head></html>");
    }

    /** Marks the payment made and its bills paid. */
    private void markPaid(JsonObject payment) {
        payment.addProperty("paid", true);
        for (JsonElement e : payment.getAsJsonArray("bills")) {
            for (JsonElement bills : data.getAsJsonObject("bills").asMap().values()) {
                for (JsonElement bill : bills.getAsJsonArray()) {
                    if (str(bill.getAsJsonObject(), "billNumber").equals(str(e.getAsJsonObject(), "billNumber"))) bill.getAsJsonObject().addProperty("statePay", "1");
                }
            }
        }
    }

    /** A saved card (its token) of one of the user's clients: the gateway charges it without its page. */
    private boolean savedCard(JsonObject user, String token) {
        for (Map.Entry<String, JsonElement> cards : data.getAsJsonObject("cards").entrySet()) {
            if (client(user, cards.getKey()) == null) continue;
            for (JsonElement card : cards.getValue().getAsJsonArray()) {
                if (!token.isEmpty() && token.equals(str(card.getAsJsonObject(), "idToken"))) return true;
            }
        }
        return false;
    }

    // ---- registration ----

    private Reply registerInit(JsonObject r) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (str(u.getAsJsonObject(), "alias").equalsIgnoreCase(str(r, "email"))) return new Reply(400, error("REG-006", "E-mail already in use"));
        }
        for (JsonElement e : data.getAsJsonArray("registrable")) {
            JsonObject candidate = e.getAsJsonObject();
            if (str(candidate, "documentNumber").equalsIgnoreCase(str(r, "documentNumber")) && str(candidate, "documentType").equals(str(r, "documentType"))) {
                if (candidate.has("registered")) return new Reply(400, error("REG-010", "User already registered"));
                JsonObject flow = r.deepCopy();
                flow.add("candidate", candidate);
                flow.add("phone", candidate.get("phone"));
                String flowId = newFlow(flow);
                if ("contract".equals(str(candidate, "verify"))) {
                    // the document alone is not enough: the app goes on to ask for a contract number
                    JsonObject byContract = error("REG-005", "Identify with a contract number");
                    byContract.addProperty("flowId", flowId);
                    return new Reply(400, byContract);
                }
                JsonObject reply = with("flowId", new JsonPrimitive(flowId));
                reply.addProperty("phone", mask(str(candidate, "phone")));
                return ok(reply);
            }
        }
        return new Reply(400, error("REG-004", "No contract found for this document"));
    }

    private Reply registerStep(JsonObject r, String step) {
        Reply reply = registerFlowStep(r, step);
        // every answer of a flow step carries its flowId, as the init's does; the app goes on with it
        if (reply.status == 200) reply.body.addProperty("flowId", str(r, "flowId"));
        return reply;
    }

    private Reply registerFlowStep(JsonObject r, String step) {
        JsonObject flow = flows.get(str(r, "flowId"));
        if (flow == null || !flow.has("candidate")) return new Reply(400, error("REG-001", "Unknown registration"));
        switch (step) {
            case "checkphone":
                for (JsonElement u : data.getAsJsonArray("users")) {
                    if (str(u.getAsJsonObject(), "phoneNumber").equals(str(r, "phone"))) return new Reply(400, error("REG-008", "Phone already in use"));
                }
                flow.addProperty("phone", str(r, "phone"));
                return ok(new JsonObject());
            case "sendsms":
                flow.addProperty("code", code());
                send("sms", str(flow, "phone"), str(flow, "code"));
                JsonObject changed = new JsonObject();
                changed.addProperty("haschangedphone", !str(flow, "phone").equals(str(flow.getAsJsonObject("candidate"), "phone")));
                return ok(changed);
            case "validatesms":
                if (!flow.has("code") || !str(flow, "code").equals(str(r, "smsCode"))) return new Reply(400, error("REG-007", "Wrong code"));
                flow.addProperty("smsValidated", true);
                return ok(new JsonObject());
            case "contract":
                // contract numbers may come with leading zeros (the verification screen adds one)
                if (!str(flow.getAsJsonObject("candidate"), "contractNumber").replaceFirst("^0+", "").equals(str(r, "contractNumber").replaceFirst("^0+", ""))) {
                    return new Reply(400, error("REG-004", "Contract not found"));
                }
                flow.addProperty("contractChecked", true);
                // after the SMS step the contract is the last proof: the registration ends here
                if (flow.has("smsValidated")) completeRegistration(flow);
                return ok(with("phone", new JsonPrimitive(mask(str(flow, "phone")))));
            case "billingdata":
                JsonObject billing = new JsonObject();
                billing.addProperty("hasBillingData", flow.getAsJsonObject("candidate").has("iban"));
                return ok(billing);
            case "iban":
                // the app sends the account's last five digits (or the whole IBAN)
                String sent = str(r, "iban").replace(" ", "").toUpperCase();
                if (sent.isEmpty() || !str(flow.getAsJsonObject("candidate"), "iban").toUpperCase().endsWith(sent)) {
                    return new Reply(400, error("REG-002", "The account does not match"));
                }
                flow.addProperty("smsValidated", true);
                completeRegistration(flow);
                return ok(new JsonObject());
            default: // confirm
                if (!flow.has("smsValidated")) return new Reply(400, error("REG-007", "Phone not verified"));
                completeRegistration(flow);
                return ok(new JsonObject());
        }
    }

    /** Creates the new, still inactive user of a registration flow and e-mails its activation link. */
    private void completeRegistration(JsonObject flow) {
        JsonObject candidate = flow.getAsJsonObject("candidate"), user = new JsonObject(), person = new JsonObject();
        candidate.addProperty("registered", true);
        user.addProperty("password", str(flow, "password"));
        user.addProperty("active", false);
        user.addProperty("id", String.valueOf(2000 + data.getAsJsonArray("users").size()));
        user.addProperty("alias", str(flow, "email"));
        user.addProperty("email", str(flow, "email"));
        user.addProperty("phoneNumber", str(flow, "phone"));
        user.addProperty("documentNumber", str(candidate, "documentNumber"));
        JsonArray clients = new JsonArray();
        clients.add(candidate.get("client"));
        person.add("clients", clients);
        user.add("contactPerson", person);
        String token = UUID.randomUUID().toString();
        user.addProperty("activation", token);
        data.getAsJsonArray("users").add(user);
        send("email", str(flow, "email"), "registerUser?validationCode=" + token);
    }

    private Reply activate(JsonObject r) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "activation").equals(str(r, "confirmation")) && !str(r, "confirmation").isEmpty() && !user.has("activationExpired")) {
                user.remove("activation");
                user.remove("dormant");
                user.addProperty("active", true);
                return ok(new JsonObject());
            }
        }
        return new Reply(400, error("REG-009", "Activation link not valid"));
    }

    // ---- accounts to activate, reactivate or migrate ----

    /** An account of the old customer area answers with its exuid (to migrate); a dormant one must be reactivated. */
    private Reply legacyLogin(JsonObject user) {
        if (!user.has("exuid")) return new Reply(401, error("AUT-004", "The account must be reactivated"));
        JsonObject reply = error("AUT-006", "The account must move to the new customer area");
        reply.add("exuid", user.get("exuid"));
        return new Reply(401, reply);
    }

    /** The token of a pending (or expired) activation link: a new link goes to the user's e-mail. */
    private Reply resendActivation(JsonObject r) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (!str(r, "token").isEmpty() && str(user, "activation").equals(str(r, "token"))) {
                String token = UUID.randomUUID().toString();
                user.addProperty("activation", token);
                user.remove("activationExpired");
                send("email", str(user, "email"), "activateUser?validationCode=" + token);
                return ok(new JsonObject());
            }
        }
        return new Reply(400, error("REG-009", "Activation link not valid"));
    }

    /** A dormant account, named by its e-mail and this proof (field of the request = field of the user): a link that reactivates it goes to the e-mail. */
    private Reply reactivationMail(JsonObject r, String proof, String field) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("dormant") && str(user, "email").equalsIgnoreCase(str(r, "email"))
                    && !str(r, proof).isEmpty() && str(user, field).equalsIgnoreCase(str(r, proof))) {
                String token = UUID.randomUUID().toString();
                user.addProperty("activation", token);
                send("email", str(user, "email"), "activateUser?validationCode=" + token);
                return ok(new JsonObject());
            }
        }
        return new Reply(400, error("REG-004", "No account to reactivate for these data"));
    }

    // ---- recovery ----

    private Reply recoveryStart(JsonObject r) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "documentNumber").equalsIgnoreCase(str(r, "documentNumber"))) {
                JsonObject flow = new JsonObject();
                flow.addProperty("userId", str(user, "id"));
                JsonObject reply = with("flowId", new JsonPrimitive(newFlow(flow)));
                reply.addProperty("email", mask(str(user, "email")));
                reply.addProperty("phone", mask(str(user, "phoneNumber")));
                reply.addProperty("name", str(user, "firstName"));
                return ok(reply);
            }
        }
        return new Reply(400, error("REG-004", "No user for this document"));
    }

    private Reply recoveryStep(JsonObject r, String step) {
        String flowId = flows.containsKey(str(r, "flowId")) ? str(r, "flowId") : str(r, "code");
        JsonObject flow = flows.get(flowId);
        if (flow == null || !flow.has("userId")) return new Reply(400, error("USU-008", "Unknown recovery"));
        JsonObject user = userById(str(flow, "userId"));
        JsonObject done = with("flowId", new JsonPrimitive(flowId));
        switch (step) {
            case "request":
                // the channel chosen first stays for the codes asked again
                if (!flow.has("channel")) flow.addProperty("channel", r.has("sms") && r.get("sms").getAsBoolean() ? "sms" : "email");
                flow.addProperty("code", code());
                // fall through: send it
            case "resend":
                if (!flow.has("code")) return new Reply(400, error("USU-008", "No code requested"));
                boolean sms = "sms".equals(str(flow, "channel"));
                send(str(flow, "channel"), str(user, sms ? "phoneNumber" : "email"), str(flow, "code"));
                return ok(done);
            case "validate":
                if (!str(flow, "code").equals(str(r, "code")) || str(r, "code").isEmpty()) return new Reply(400, error("USU-005", "Wrong code"));
                flow.addProperty("validated", true);
                return ok(done);
            case "check":
                for (JsonElement e : data.getAsJsonArray("users")) {
                    if (str(e.getAsJsonObject(), "alias").equalsIgnoreCase(str(r, "identification"))) return new Reply(400, error("USU-004", "Already in use"));
                }
                return ok(done);
            case "change":
                if (!flow.has("validated")) return new Reply(400, error("USU-008", "Code not checked"));
                JsonObject phone = r.getAsJsonObject("phone");
                flow.addProperty("newEmail", str(r, "email"));
                flow.addProperty("newPhone", str(phone, "phoneNumber"));
                flow.addProperty("code", code());
                boolean byPhone = str(r, "email").isEmpty();
                send(byPhone ? "sms" : "email", byPhone ? str(phone, "phoneNumber") : str(r, "email"), str(flow, "code"));
                return ok(done);
            case "confirm":
                // the app may send code and flowId swapped: the flow was found by one of them
                if (!str(flow, "code").equals(str(r, "code")) && !str(flow, "code").equals(str(r, "flowId"))) {
                    return new Reply(400, error("USU-005", "Wrong code"));
                }
                if (!str(flow, "newEmail").isEmpty()) {
                    user.addProperty("alias", str(flow, "newEmail"));
                    user.addProperty("email", str(flow, "newEmail"));
                }
                if (!str(flow, "newPhone").isEmpty()) user.addProperty("phoneNumber", str(flow, "newPhone"));
                return ok(done);
            default: // changepass
                if (!str(flow, "code").equals(str(r, "code")) || str(r, "code").isEmpty()) return new Reply(400, error("USU-005", "Wrong code"));
                user.addProperty("password", str(r, "newPassword"));
                flows.remove(str(r, "flowId"));
                return ok(done);
        }
    }

    /** Password recovery: the account named by its e-mail or phone gets a code there. */
    private Reply recoveryByContact(JsonObject r) {
        String identification = str(r, "identification");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            boolean byPhone = str(user, "phoneNumber").equals(identification);
            if (!identification.isEmpty() && (byPhone || str(user, "alias").equalsIgnoreCase(identification))) {
                JsonObject flow = new JsonObject();
                flow.addProperty("userId", str(user, "id"));
                flow.addProperty("channel", byPhone ? "sms" : "email");
                flow.addProperty("code", code());
                send(str(flow, "channel"), byPhone ? identification : str(user, "email"), str(flow, "code"));
                return ok(with("flowId", new JsonPrimitive(newFlow(flow))));
            }
        }
        return new Reply(400, error("USU-004", "No user for this e-mail or phone"));
    }

    /** A change-password link carries the code of a password recovery: it answers the recovery's flowId as token. */
    private Reply validateChangePass(JsonObject r) {
        for (Map.Entry<String, JsonObject> flow : flows.entrySet()) {
            if (flow.getValue().has("userId") && !str(r, "token").isEmpty() && str(flow.getValue(), "code").equals(str(r, "token"))) {
                return ok(with("token", new JsonPrimitive(flow.getKey())));
            }
        }
        return new Reply(400, error("USU-005", "Change-password link not valid"));
    }

    // ---- state lookups ----

    private JsonObject userById(String id) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject client(JsonObject user, String clientId) {
        JsonObject person = user.getAsJsonObject("contactPerson");
        if (person == null || !person.has("clients")) return null;
        for (JsonElement e : person.getAsJsonArray("clients")) {
            if (str(e.getAsJsonObject(), "idClient").equals(clientId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The contract of this user's client whose field equals value, or null. */
    private JsonObject contract(JsonObject user, String clientId, String field, String value) {
        JsonObject client = client(user, clientId);
        if (client == null || !client.has("houses")) return null;
        for (JsonElement h : client.getAsJsonArray("houses")) {
            for (JsonElement c : h.getAsJsonObject().getAsJsonArray("contracts")) {
                if (str(c.getAsJsonObject(), field).equals(value)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray billsOf(String contractNumber) {
        JsonElement bills = data.getAsJsonObject("bills").get(contractNumber);
        return bills == null ? new JsonArray() : bills.getAsJsonArray().deepCopy();
    }

    private JsonArray periodsOf(String contractId) {
        JsonElement periods = data.getAsJsonObject("periods").get(contractId);
        return periods == null ? new JsonArray() : periods.getAsJsonArray();
    }

    // ---- helpers ----

    private String newFlow(JsonObject flow) {
        String id = UUID.randomUUID().toString();
        flows.put(id, flow);
        return id;
    }

    private String code() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private void send(String channel, String to, String text) {
        outbox.add(new Message(channel, to, text));
    }

    private static String mask(String value) {
        return value.length() <= 3 ? value : "*".repeat(value.length() - 3) + value.substring(value.length() - 3);
    }

    private static double sum(JsonObject days) {
        double total = 0;
        for (Map.Entry<String, JsonElement> day : days.entrySet()) total += day.getValue().getAsDouble();
        return total;
    }

    /** The client's saved cards in the payment-data form (id, masked number, name, expiry, type, holder). */
    private JsonArray paymentCards(String clientId) {
        JsonArray list = new JsonArray();
        JsonElement cards = data.getAsJsonObject("cards").get(clientId);
        if (cards == null) return list;
        for (JsonElement e : cards.getAsJsonArray()) {
            JsonObject card = e.getAsJsonObject(), item = new JsonObject();
            item.addProperty("cardId", str(card, "idToken"));
            item.addProperty("numberCard", str(card, "codigoOfuscadoTarjeta"));
            item.addProperty("nameCard", str(card, "alias"));
            item.addProperty("expiryDateCard", str(card, "fechaCaducidadTarjeta"));
            item.addProperty("typeCard", str(card, "entidad"));
            item.addProperty("titularName", str(card, "nombreTitular"));
            list.add(item);
        }
        return list;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject with(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value == null ? JsonNull.INSTANCE : value.deepCopy());
        return o;
    }

    private static Reply ok(JsonObject body) {
        return new Reply(200, body);
    }

    private static JsonObject error(String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorDescription", description);
        return o;
    }
}
