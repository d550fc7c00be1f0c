/*
 * Stand-in for the card payment gateway (a billing service) that the two gateway activities post to:
 * GetRSA hands out an RSA public key, initTrans decrypts the request and answers with a status page.
 * It always answers unpaid (order_status=Failure); only a test's own call gatewayPaid(true) on the
 * MemberServer makes it answer paid. It never takes money and contacts nobody.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

class CardGateway {

	private final KeyPair keys;
	private volatile boolean paid;
	/** order_id -> true once the gateway answered Success for it; the member server checks this. */
	private final Map<String, Boolean> orders = new ConcurrentHashMap<>();

	CardGateway() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		keys = generator.generateKeyPair();
	}

	void setPaid(boolean paid) {
		this.paid = paid;
	}

	/** True once, for an order the gateway answered Success for; a second use returns false. */
	boolean takePaidOrder(String orderId) {
		return orderId != null && Boolean.TRUE.equals(orders.remove(orderId));
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String body;
		String type;
		if (path.endsWith("/GetRSA")) {
			body = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
			type = "text/plain; charset=UTF-8";
		} else if (path.endsWith("/initTrans")) {
			Map<String, String> request = form(decrypt(form.get("encRequest")));
			String orderId = form.get("order_id");
			boolean success = paid && request.get("amount") != null;
			if (orderId != null) {
				orders.put(orderId, success);
			}
			String result = "order_id=" + orderId + "&order_status=" + (success ? "Success" : "Failure")
					+ "&amount=" + request.get("amount") + "&currency=" + request.get("currency")
					+ (success ? "" : "&failure_message=Not paid");
			body = "<html><head><title>Transaction status</title></head><body><p>"
					+ result.replace("&", "&amp;") + "</p></body></html>";
			type = "text/html; charset=UTF-8";
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Decrypts the app's Base64 (with line breaks) RSA/ECB/PKCS1Padding text; "" if it cannot. */
	private String decrypt(String encrypted) {
		if (encrypted == null) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
			// a '+' sent without URL encoding arrives as a space
			byte[] bytes = Base64.getMimeDecoder().decode(encrypted.replace(' ', '+'));
			return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	static Map<String, String> form(String text) {
		Map<String, String> map = new LinkedHashMap<>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}
}
