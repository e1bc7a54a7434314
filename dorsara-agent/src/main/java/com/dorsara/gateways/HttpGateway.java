package com.dorsara.gateways;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationIntrospector;

import generated.ActionsResultsRequest;
import generated.DailyStats;
import generated.DailyStatsRequest;
import generated.LogDetails;
import generated.LogRequest;
import generated.RegistrationWithLoginRequest;
import generated.RegistrationWithLoginResponse;
import generated.SyncRequest;
import generated.SyncResponse;
import generated.UnRegistrationWithLoginRequest;
import generated.UnRegistrationWithLoginResponse;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.nio.client.CloseableHttpAsyncClient;
import org.apache.http.impl.nio.client.HttpAsyncClients;

public class HttpGateway {

    /**
     * Both are built once in the constructor and reused by every XML request; if context creation
     * throws, they remain null.
     */
    private Unmarshaller m_unmarshaller;
    private Marshaller m_marshaller;

    /**
     * Builds one JAXB context from the generated package, so a single marshaller and unmarshaller
     * cover all request and response types used below.
     */
    public HttpGateway() {
        JAXBContext jc = null;
        try {
            jc = JAXBContext.newInstance("generated");
            m_unmarshaller = jc.createUnmarshaller();
            m_marshaller = jc.createMarshaller();
        } catch (JAXBException e) {
        }
    }

    /**
     * Posts request as XML and returns the reply unmarshalled. Connect timeout is 60 s, socket
     * timeout is 5 min, and the whole wait on the future is capped at 10 min. Any status other
     * than 200 throws HttpException with the status line, and when clazz is null the body is never
     * read.
     */
    public <Response> Response sendXMLRequest(String url, Object request, Class<Response> clazz) throws Exception {
        // A new client for each call, started before execute and closed in the outer finally, so
        // nothing is pooled between requests.
        CloseableHttpAsyncClient httpAsyncClient = HttpAsyncClients.createDefault();
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(60 * 1000)
                .setSocketTimeout(5 * 60 * 1000)
                .build();
        try {
            HttpPost httppost = new HttpPost(url);
            httppost.setHeader("Content-Type", "application/xml");
            httppost.setHeader("Accept", "application/xml");
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The whole body is buffered in memory first, which gives the entity a fixed length.
            m_marshaller.marshal(request, outputStream);
            ByteArrayEntity entry = new ByteArrayEntity(outputStream.toByteArray());
            httppost.setEntity(entry);
            httppost.setConfig(requestConfig);

            // The async client must be started before execute; the null callback means the result
            // is only taken through the future.
            httpAsyncClient.start();
            Future<HttpResponse> future = httpAsyncClient.execute(httppost, null);
            // Blocks the caller; a timeout or failure propagates out, and the finally still closes
            // the client.
            HttpResponse httpResponse = future.get(10, TimeUnit.MINUTES);
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                throw new HttpException(httpResponse.getStatusLine().toString());
            }
            if (clazz == null) {
                return null; // assume all is fine
            }
            HttpEntity responseEntry = httpResponse.getEntity();
            InputStream responseStream = responseEntry.getContent();
            Response response;
            try {
                // parse without DTDs or external entities
                XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
                xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                // Unmarshalling from this reader makes the factory settings above govern parsing,
                // instead of the unmarshaller's own parser.
                XMLStreamReader responseReader = xmlInputFactory.createXMLStreamReader(responseStream);
                // The root element of the reply decides the object's type; clazz is only tested
                // for null here, and the cast is unchecked.
                response = (Response) m_unmarshaller.unmarshal(responseReader);
            } finally {
                // Closes the content stream before the outer finally closes the client.
                responseStream.close();
            }
            return response;
        } finally {
            httpAsyncClient.close();
        }
    }

    /**
     * Same flow as sendXMLRequest with a JSON body. A mapper is configured on every call with a
     * JAXB annotation introspector, so names and structure follow the JAXB annotations on the
     * generated classes, and the same mapper decodes the reply into clazz.
     */
    public <Response> Response sendJSONRequest(String url, Object request, Class<Response> clazz) throws Exception {
        CloseableHttpAsyncClient httpAsyncClient = HttpAsyncClients.createDefault();
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(60 * 1000)
                .setSocketTimeout(5 * 60 * 1000)
                .build();
        try {
            HttpPost httppost = new HttpPost(url);
            httppost.setHeader("Content-Type", "application/json");
            httppost.setHeader("Accept", "application/json");
            ObjectMapper mapper = new ObjectMapper();
            AnnotationIntrospector introspector = new JaxbAnnotationIntrospector(null, true);
            mapper.setAnnotationIntrospector(introspector);
            final String result = mapper.writeValueAsString(request);
            // The JSON text is encoded explicitly as UTF-8 rather than with a platform default.
            StringEntity entry = new StringEntity(result, "UTF-8");
            httppost.setEntity(entry);
            httppost.setConfig(requestConfig);
            httpAsyncClient.start();
            Future<HttpResponse> future = httpAsyncClient.execute(httppost, null);
            HttpResponse httpResponse = future.get(10, TimeUnit.MINUTES);
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                throw new HttpException(httpResponse.getStatusLine().toString());
            }
            if (clazz == null) {
                return null;
            }
            HttpEntity responseEntry = httpResponse.getEntity();
            InputStream responseStream = responseEntry.getContent();
            Response response;
            try {
                // Unlike the XML path, the reply is bound to clazz directly, so a body that does
                // not fit that type fails here.
                response = mapper.readValue(responseStream, clazz);
            } finally {
                responseStream.close();
            }
            return response;
        } finally {
            httpAsyncClient.close();
        }
    }

    /**
     * Token for authenticated requests: MD5 of serviceID followed by password, Base64-encoded. MD5
     * gives 16 bytes, so the result is always 24 characters including padding. Each char is cast
     * to its low 8 bits, one byte per char; for ASCII input this equals the text's normal
     * encoding.
     */
    public String generateBase64AuthenticationToken(String serviceID, String password) { 
        String to_be_hashedstr = serviceID+password;
        byte[] to_be_hashed = new byte[to_be_hashedstr.length()];
        int i = 0;
        for (char c : to_be_hashedstr.toCharArray()) {
            to_be_hashed[i++] = (byte) c;
        }
        return StringUtils.newStringUtf8(Base64.encodeBase64(DigestUtils.md5(to_be_hashed)));
    }

    public RegistrationWithLoginResponse register(String url,
                                                  String uuid,
                                                  String login,
                                                  String password,
                                                  String[] slices,
                                                  boolean secureRegistration
                                                  ) throws Exception {
        RegistrationWithLoginRequest registrationRequest = new RegistrationWithLoginRequest();
        registrationRequest.setID(uuid);
        registrationRequest.setLogin(login);
        // The server gets md5Hex(login + md5Hex(password)): the login is prefixed to the 32 hex
        // digits of the password digest, and that string is hashed again.
        registrationRequest.setPasswordHash(DigestUtils.md5Hex(login + DigestUtils.md5Hex(password)));
        // A null array leaves the generated slice list untouched; otherwise every element is
        // appended in order.
        if (slices != null) {
            Collections.addAll(registrationRequest.getSlices(), slices);
        }
        // The scheme is chosen by secureRegistration, so url must be given without one, as a host
        // with any port or path prefix.
        RegistrationWithLoginResponse response = sendXMLRequest((secureRegistration?"https://":"http://") + url + "/service/register_server",
                registrationRequest,
                RegistrationWithLoginResponse.class);
        return response;
    }

    public UnRegistrationWithLoginResponse unregister(String url,
                                                      String uuid,
                                                      String login,
                                                      String password,
                                                      boolean secureRegistration) throws Exception {
        UnRegistrationWithLoginRequest unregistrationRequest = new UnRegistrationWithLoginRequest();
        unregistrationRequest.setID(uuid);
        unregistrationRequest.setLogin(login);
        unregistrationRequest.setPasswordHash(DigestUtils.md5Hex(login + DigestUtils.md5Hex(password)));
        // Unlike register, this request is sent as JSON, with the same password hash.
        UnRegistrationWithLoginResponse response = sendJSONRequest((secureRegistration?"https://":"http://") + url + "/service/unregister_server",
                unregistrationRequest,
                UnRegistrationWithLoginResponse.class);
        return response;
    }
    
    public SyncResponse synchronize(String url, String uuid, String password, SyncRequest request) throws Exception {
        // The caller's request is changed in place: its ID and token are overwritten before it is
        // sent.
        request.setID(uuid);
        request.setToken(generateBase64AuthenticationToken(uuid, password));
        SyncResponse response = sendXMLRequest("https://" + url + "/service/v7/wowzasync", request, SyncResponse.class);
        return response;
    }

    public SyncResponse unsecureSynchronize(String url, String uuid, String password, SyncRequest request) throws Exception {
        request.setID(uuid);
        request.setToken(generateBase64AuthenticationToken(uuid, password));
        SyncResponse response = sendXMLRequest("http://" + url + "/service/v7/wowzasync", request, SyncResponse.class);
        return response;
    }

    public void statRecovery(String url, String uuid, String password, DailyStats stats) throws Exception {
        DailyStatsRequest request = new DailyStatsRequest();
        request.setID(uuid);
        request.setToken(generateBase64AuthenticationToken(uuid, password));
        // Only the entries of stats are copied into the new request; stats itself is not sent.
        request.getStats().addAll(stats.getStats());
        // A null class means success is judged by the 200 status alone and the reply body is not
        // read.
        sendJSONRequest("https://" + url + "/service/daily_stats_sync", request, null);
    }

    public void unsecureStatRecovery(String url, String uuid, String password, DailyStats stats) throws Exception {
        DailyStatsRequest request = new DailyStatsRequest();
        request.setID(uuid);
        request.setToken(generateBase64AuthenticationToken(uuid, password));
        request.getStats().addAll(stats.getStats());
        sendJSONRequest("http://" + url + "/service/daily_stats_sync", request, null);
    }

    /**
     * Fetches a whole file into memory through URL.openStream, without the timeouts set in the
     * send methods.
     */
    private byte[] getPublicFileContentInternal(String url) throws IOException {
        InputStream in = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            in = new BufferedInputStream(new URL(url).openStream());
            IOUtils.copy(in, out);
            return out.toByteArray();
        } finally {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
        }
    }

    public byte[] getPublicFileContent(String site, String filePath) throws IOException {
        // filePath is joined after one slash, so a leading slash in it yields a double slash in
        // the URL.
        return this.getPublicFileContentInternal("https://" + site + "/" + filePath);
    }

    public byte[] unsecureGetPublicFileContent(String site, String filePath) throws IOException {
        return this.getPublicFileContentInternal("http://" + site + "/" + filePath);
    }

    public void sendActionsResults(String url, String uuid, String password, ActionsResultsRequest actionsResultsRequest) throws Exception {
        actionsResultsRequest.setID(uuid);
        actionsResultsRequest.setToken(generateBase64AuthenticationToken(uuid, password));
        // No reply type is given, so only the status code is checked.
        sendXMLRequest("https://" + url + "/service/wowza_actions_results", actionsResultsRequest, null);
    }

    public void unsecureSendActionsResults(String url, String uuid, String password, ActionsResultsRequest actionsResultsRequest) throws Exception {
        actionsResultsRequest.setID(uuid);
        actionsResultsRequest.setToken(generateBase64AuthenticationToken(uuid, password));
        sendXMLRequest("http://" + url + "/service/wowza_actions_results", actionsResultsRequest, null);
    }

    /**
     * Sent as JSON, with the reply decoded into LogDetails; the caller's logRequest gets its ID
     * and token overwritten.
     */
    public LogDetails sendLogs(String url, String uuid, String password, LogRequest logRequest) throws Exception {
        logRequest.setID(uuid);
        logRequest.setToken(generateBase64AuthenticationToken(uuid, password));
        return sendJSONRequest("https://" + url + "/service/logger_sync", logRequest, LogDetails.class);
    }

    public LogDetails unsecureSendLogs(String url, String uuid, String password, LogRequest logRequest) throws Exception {
        logRequest.setID(uuid);
        logRequest.setToken(generateBase64AuthenticationToken(uuid, password));
        return sendJSONRequest("http://" + url + "/service/logger_sync", logRequest, LogDetails.class);
    }
}
