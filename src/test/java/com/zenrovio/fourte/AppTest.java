/*
 * Packages the app manifest and resources with aapt, then checks the dumped package against
 * BuildConfig and R; every dump call repackages first.
 */
package com.zenrovio.fourte;

import static org.junit.Assert.*;

import org.junit.Test;

public class AppTest {
	static String aapt(String command) throws Exception {
		// Splitting on single spaces means no argument may contain a space; merged stderr becomes
		// the failure message on a nonzero exit.
		Process process = new ProcessBuilder(("aapt " + command).split(" ")).redirectErrorStream(true).start();
		String out = new String(process.getInputStream().readAllBytes());
		assertEquals(out, 0, process.waitFor());
		return out;
	}

	static String dump(String what) throws Exception {
		aapt("package -f -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/android-framework-res/framework-res.apk -F target/fourte.ap_");
		return aapt("dump " + what + " target/fourte.ap_");
	}

	@Test
	public void manifestDeclaresBuildConfig() throws Exception {
		assertTrue(dump("badging").startsWith("package: name='" + BuildConfig.APPLICATION_ID + "' versionCode='"
				+ BuildConfig.VERSION_CODE + "' versionName='" + BuildConfig.VERSION_NAME + "'"));
	}

	@Test
	public void packageHoldsEveryResourceOfR() throws Exception {
		// Dots become underscores to match R field names, so resource a.b matches field a_b.
		String resources = dump("resources").replace('.', '_');
		for (var type : R.class.getClasses())
			for (var field : type.getFields()) {
				String name = ":" + type.getSimpleName() + "/" + field.getName() + ":";
				assertTrue(name, resources.contains(name));
			}
	}
}
