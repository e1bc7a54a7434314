// STAND-IN, not the real service: a plain stand-in for the Dorsara panel and a small replacement for
// a customer's Control API, for runs and tests on 127.0.0.1 only (README, "Panel stand-in").
// In FOLDER:
//   requests/NNN-<endpoint>    every POST body received, numbered in arrival order
//   replies/<endpoint>         the panel's answer to POST /service/.../<endpoint>; replies/<endpoint>.1,
//                              .2 ... are each used once, in order, before it; no file: 200, empty body
//   public/<path>              served to GET /<path>
//   api-token, deny-list       the Control API's token, and the client ids it denies (one a line)
// Any other POST is the Control API: an ApiSyncRequest (JSON or XML, per Content-Type) whose
// Signature must be Base64(MD5(ID + Puzzle + token)) or gets 403; the answer, in the same format,
// is an ApiSyncResponse with Solution Base64(MD5(Puzzle + token)) and the DenyList.
package com.dorsara.stubs.panel;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PanelStandIn implements HttpHandler {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final File m_folder;
    private final File m_requests;
    private final Map<String, Integer> m_numberedUsed = new HashMap<>();
    private int m_count;

    private PanelStandIn(File folder) {
        m_folder = folder;
        m_requests = new File(folder, "requests");
        m_requests.mkdirs();
        String[] saved = m_requests.list();
        m_count = saved == null ? 0 : saved.length;
    }

    public static HttpServer start(int port, File folder) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/", new PanelStandIn(folder));
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("Usage: java -jar panel-stand-in.jar PORT FOLDER");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Panel stand-in on http://127.0.0.1:" + server.getAddress().getPort() + ", folder " + args[1]);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int status = 200;
        byte[] reply;
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                File file = new File(new File(m_folder, "public"), path);
                status = file.isFile() ? 200 : 404;
                reply = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                type = "application/octet-stream";
            } else {
                byte[] body = readAll(exchange.getRequestBody());
                String endpoint = path.substring(path.lastIndexOf('/') + 1);
                Files.write(new File(m_requests, String.format("%03d-%s", ++m_count, endpoint)).toPath(), body);
                if (path.startsWith("/service/")) {
                    reply = panelReply(endpoint);
                } else {
                    reply = controlApi(body, type != null && type.contains("json"));
                    status = reply == null ? 403 : 200;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = null;
        }
        if (reply == null)
            reply = new byte[0];
        System.out.println(exchange.getRequestMethod() + " " + path + " -> " + status);
        if (type != null)
            exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    // replies/<endpoint>.N once each in order, then replies/<endpoint>, else nothing
    private byte[] panelReply(String endpoint) throws IOException {
        File replies = new File(m_folder, "replies");
        int next = m_numberedUsed.getOrDefault(endpoint, 0) + 1;
        File file = new File(replies, endpoint + "." + next);
        if (file.isFile())
            m_numberedUsed.put(endpoint, next);
        else
            file = new File(replies, endpoint);
        return file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
    }

    // The ApiSyncResponse for a signed ApiSyncRequest, null when the signature is wrong
    private byte[] controlApi(byte[] body, boolean json) throws Exception {
        String token = new String(Files.readAllBytes(new File(m_folder, "api-token").toPath()), StandardCharsets.UTF_8).trim();
        List<String> denied = new ArrayList<>();
        File denyFile = new File(m_folder, "deny-list");
        if (denyFile.isFile()) {
            for (String line : Files.readAllLines(denyFile.toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty())
                    denied.add(line.trim());
            }
        }

        String id, signature, puzzle;
        if (json) {
            JsonNode request = MAPPER.readTree(body);
            id = text(request.get("ID"));
            signature = text(request.get("Signature"));
            puzzle = text(request.get("Puzzle"));
        } else {
            Element request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(body)).getDocumentElement();
            id = child(request, "ID");
            signature = child(request, "Signature");
            puzzle = child(request, "Puzzle");
        }
        // String concatenation as in ApiManager: a missing value hashes as "null"
        if (!hash(id + puzzle + token).equals(signature))
            return null;
        String solution = hash(puzzle + token);

        if (json) {
            ObjectNode response = MAPPER.createObjectNode();
            response.put("Solution", solution);
            ArrayNode ids = response.putObject("DenyList").putArray("ID");
            for (String deniedId : denied)
                ids.add(deniedId);
            return MAPPER.writeValueAsBytes(response);
        }
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element response = (Element) doc.appendChild(doc.createElement("ApiSyncResponse"));
        response.appendChild(doc.createElement("Solution")).setTextContent(solution);
        Element denyList = (Element) response.appendChild(doc.createElement("DenyList"));
        for (String deniedId : denied)
            denyList.appendChild(doc.createElement("ID")).setTextContent(deniedId);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
        return out.toByteArray();
    }

    private static String text(JsonNode node) {
        return node == null || node.isNull() ? "null" : node.asText();
    }

    private static String child(Element parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (name.equals(node.getNodeName()))
                return node.getTextContent();
        }
        return "null";
    }

    // Base64 of MD5 of the UTF-8 bytes, as ApiManager hashes
    private static String hash(String value) throws Exception {
        return Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
