// Stands in for the app's API servers, which can't be had here: the backend of the `.example` hosts
// (http://api.example/api/v1/, https://backend.example/api/v1/: discover, settings, notification token;
// https://api.example/: the donations' payments) and the
// Islamic calendar's api.aladhan.com (http://api.aladhan.com/v1/gToHCalendar/{month}/{year}).
// An HTTP server (JDK's com.sun.net.httpserver) on the loopback address. A request for PATH is answered with
// the JSON file FOLDER/PATH.json (e.g. GET /api/v1/discover/categories: FOLDER/api/v1/discover/categories.json),
// whatever its method (a PUT or POST body is kept beside it as FOLDER/PATH.request.json); else with FOLDER/PATH.error.json as an error (402: the payment server's refusal); else
// with a 404. The calendar's month (.../gToHCalendar/{month}/{year}) is computed
// from java.time.chrono.HijrahDate in the shape of api.aladhan.com's answer: each day of the Gregorian month with
// its Hijri date and the holidays of that Hijri day.
// It prints its base URL, which the app's setting API_SERVER is set to (app.network.ServerSetting).
// Run: java stubs/api-server/ApiServer.java FOLDER [PORT]   (PORT 0 or none: a free port)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private static final Pattern CALENDAR = Pattern.compile(".*/gToHCalendar/(\\d{1,2})/(\\d{1,4})/?");

    private static final String[] HIJRI_MONTHS_EN = {
            "Muḥarram", "Ṣafar", "Rabīʿ al-awwal", "Rabīʿ al-thānī", "Jumādá al-ūlá", "Jumādá al-ākhirah",
            "Rajab", "Shaʿbān", "Ramaḍān", "Shawwāl", "Dhū al-Qaʿdah", "Dhū al-Ḥijjah"};
    private static final String[] HIJRI_MONTHS_AR = {
            "مُحَرَّم", "صَفَر", "رَبيع الأوَّل", "رَبيع الثاني", "جُمادى الأولى", "جُمادى الآخرة",
            "رَجَب", "شَعْبان", "رَمَضان", "شَوّال", "ذوالقعدة", "ذوالحجة"};

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]).toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                Matcher calendar = CALENDAR.matcher(path);
                if (calendar.matches()) {
                    int month = Integer.parseInt(calendar.group(1));
                    int year = Integer.parseInt(calendar.group(2));
                    if (month < 1 || month > 12) {
                        send(exchange, 400, "{\"code\":400,\"status\":\"BAD_REQUEST\",\"data\":\"Please specify a valid month\"}");
                    } else {
                        send(exchange, 200, calendarMonth(month, year));
                    }
                    return;
                }
                Path file = root.resolve(path.replaceAll("^/+|/+$", "") + ".json").normalize();
                Path error = root.resolve(path.replaceAll("^/+|/+$", "") + ".error.json").normalize();
                if (file.startsWith(root) && Files.isRegularFile(file)) {
                    byte[] request = exchange.getRequestBody().readAllBytes();
                    if (!"GET".equals(exchange.getRequestMethod())) {
                        // The last body sent to PATH, beside its answer: FOLDER/PATH.request.json.
                        Files.write(root.resolve(path.replaceAll("^/+|/+$", "") + ".request.json"), request);
                    }
                    send(exchange, 200, Files.readString(file));
                } else if (error.startsWith(root) && Files.isRegularFile(error)) {
                    exchange.getRequestBody().readAllBytes();
                    send(exchange, 402, Files.readString(error));
                } else {
                    send(exchange, 404, "{\"code\":404,\"status\":\"NOT_FOUND\"}");
                }
            } catch (RuntimeException e) {
                send(exchange, 500, "{\"code\":500,\"status\":\"" + e + "\"}");
            }
        });
        server.start();
        System.out.println("http://localhost:" + server.getAddress().getPort() + "/");
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    // Each day of the Gregorian month with its Hijri date (the JDK's Umm al-Qura calendar) and holidays.
    static String calendarMonth(int month, int year) {
        LocalDate first = LocalDate.of(year, month, 1);
        StringBuilder json = new StringBuilder("{\"code\":200,\"status\":\"OK\",\"data\":[");
        for (int i = 0; i < first.lengthOfMonth(); i++) {
            LocalDate day = first.plusDays(i);
            HijrahDate hijri = HijrahDate.from(day);
            int hDay = hijri.get(ChronoField.DAY_OF_MONTH);
            int hMonth = hijri.get(ChronoField.MONTH_OF_YEAR);
            int hYear = hijri.get(ChronoField.YEAR);
            StringBuilder holidays = new StringBuilder();
            for (String holiday : holidays(hMonth, hDay)) {
                holidays.append(holidays.length() == 0 ? "" : ",").append('"').append(holiday).append('"');
            }
            if (i > 0) json.append(',');
            json.append(String.format(Locale.ROOT,
                    "{\"gregorian\":{\"date\":\"%02d-%02d-%04d\",\"format\":\"DD-MM-YYYY\",\"day\":\"%02d\","
                            + "\"month\":{\"number\":%d,\"en\":\"%s\"},\"year\":\"%d\"},"
                            + "\"hijri\":{\"date\":\"%02d-%02d-%04d\",\"format\":\"DD-MM-YYYY\",\"day\":%d,"
                            + "\"month\":{\"number\":%d,\"en\":\"%s\",\"ar\":\"%s\"},\"year\":%d,\"holidays\":[%s]}}",
                    day.getDayOfMonth(), month, year, day.getDayOfMonth(),
                    month, day.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH), year,
                    hDay, hMonth, hYear, hDay, hMonth, HIJRI_MONTHS_EN[hMonth - 1], HIJRI_MONTHS_AR[hMonth - 1], hYear,
                    holidays));
        }
        return json.append("]}").toString();
    }

    // The holidays of a Hijri day, under the names that api.aladhan.com gives them.
    static List<String> holidays(int month, int day) {
        List<String> names = new ArrayList<>();
        if (month == 1 && day == 1) names.add("Islamic New Year");
        if (month == 1 && day == 10) names.add("Ashura");
        if (month == 3 && day == 12) names.add("Mawlid al-Nabi");
        if (month == 7 && day == 27) names.add("Lailat-ul-Miraj");
        if (month == 8 && day == 15) names.add("Lailat-ul-Bara'at");
        if (month == 9 && day == 1) names.add("1st Day of Ramadan");
        if (month == 9 && day == 27) names.add("Lailat-ul-Qadr");
        if (month == 10 && day == 1) names.add("Eid-ul-Fitr");
        if (month == 12 && day == 9) names.add("Arafa");
        if (month == 12 && day == 10) names.add("Eid-ul-Adha");
        return names;
    }
}
