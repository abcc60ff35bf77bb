package com.app.dda;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs the Places replacement of stubs/places in its own JVM on ports 443 and 80, where the hosts
 * file and trust store of the test JVM send the app's maps.googleapis.com requests. It stops when
 * stop() closes its input, or when this JVM ends.
 */
final class PlacesReplacement {
	private final Process process;

	private PlacesReplacement(Process process) {
		this.process = process;
	}

	static PlacesReplacement start() throws IOException {
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/places/PlacesServer.java", "stubs/places/places.csv",
				System.getProperty("places.keystore"), "changeit", "443", "80")
				.redirectErrorStream(true).start();
		BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line;
		StringBuilder seen = new StringBuilder();
		while ((line = output.readLine()) != null && !line.equals("places server ready")) {
			seen.append(line).append('\n');
		}
		if (line == null) {
			throw new IOException("Places replacement did not start:\n" + seen);
		}
		return new PlacesReplacement(process);
	}

	void stop() throws IOException, InterruptedException {
		process.getOutputStream().close();
		process.waitFor();
	}
}
