// Stand-in for the maker's feedback server: a small HTTP server on 127.0.0.1 that takes the
// form FeedbackSender posts to /feedback, records and prints each message, and answers 200.
// Plain Java, no Android classes: run it with
//   java -cp target/classes com.rallario.flashlight.util.FeedbackServer [port]
package com.rallario.flashlight.util;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FeedbackServer {

	/** The message field of each feedback received, in order. */
	public final List<String> messages = new CopyOnWriteArrayList<String>();

	private final HttpServer server;

	private FeedbackServer(HttpServer server) {
		this.server = server;
	}

	/**
	 * Starts serving POST /feedback on 127.0.0.1; port 0 picks a free port.
	 */
	public static FeedbackServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		final FeedbackServer feedbackServer = new FeedbackServer(http);
		http.createContext("/feedback", exchange -> feedbackServer.handle(exchange));
		http.start();
		return feedbackServer;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(405, -1);
				return;
			}
			String body;
			InputStream in = exchange.getRequestBody();
			try {
				body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} finally {
				in.close();
			}
			String app = null;
			String message = null;
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq < 0) {
					continue;
				}
				String name = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
				String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
				if ("app".equals(name)) {
					app = value;
				} else if ("message".equals(name)) {
					message = value;
				}
			}
			messages.add(message);
			System.out.println("feedback from " + app + ": " + message);
			exchange.sendResponseHeaders(200, -1);
		} finally {
			exchange.close();
		}
	}

	/**
	 * Runs the server until killed, on the port given as the first argument (default 8642).
	 */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
		FeedbackServer feedbackServer = start(port);
		System.out.println("feedback server on 127.0.0.1:" + feedbackServer.port());
	}
}
