/*
 * Checks the user specification parsers on an ini file whose [default] section holds app, VM and
 * user lists. The VM and app lists are parsed first and handed to the user parser, which resolves
 * the names in the user list against them, so a user naming an unknown application fails. Also
 * checks AuxFunctions.convertBinary on one value.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import auxiliar.AuxFunctions;
import auxiliar.IniFile;

import dataParser.cloud.input.users.AppParser;
import dataParser.cloud.input.users.UserParser;
import dataParser.cloud.input.users.VmParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UserParserMainTest {
	/**
	 * The leading 2 counts the two applications that follow.
	 */
	static final String APPS = "2 cpu_intensive AppCPU 1 cpuMI int MI 10000 io_intensive AppIO 1 inputSize double MB 200.5";
	/**
	 * The leading 2 counts the two VM types that follow.
	 */
	static final String VMS = "2 VM_small 0.05 1 1.0 20 2 VM_large 0.20 4 4.0 100 8";

	@TempDir
	Path tempDir;

	/**
	 * JUnit makes a new test instance per test, so each test gets its own parser.
	 */
	UserParser userParser = new UserParser();

	private boolean parseIni(String strUserList) throws Exception {
		Path ini = tempDir.resolve("userSpec.ini");
		Files.writeString(ini, "[default]\nappList = " + APPS + "\nvmList = " + VMS + "\nuserList = " + strUserList + "\n");
		IniFile iniFile = new IniFile(ini.toString());
		VmParser vmParser = new VmParser();
		AppParser appParser = new AppParser();
		assertTrue(vmParser.parseVmsList(iniFile.getString("default", "vmList", "none")));
		assertTrue(appParser.parseAppList(iniFile.getString("default", "appList", "none")));
		userParser.setVmList(vmParser.getVmList());
		userParser.setAppList(appParser.getAppList());
		// The user list's result decides the test; "none" is what getString returns when a key is
		// missing.
		return userParser.parseUsersList(iniFile.getString("default", "userList", "none"));
	}

	@Test
	void usersAreParsedWithTheirAppsAndVms() throws Exception {
		assertTrue(parseIni("2 UserA 3 1 AppCPU 2 1 VM_small 2 24 UserB 1 2 AppCPU 1 AppIO 4 2 VM_small 1 48 VM_large 1 12"));
		assertEquals(2, userParser.getUserList().size());
		String strUserB = userParser.getUserList().get(1).toString();
		assertTrue(strUserB.contains("UserB") && strUserB.contains("AppIO") && strUserB.contains("VM_large"), strUserB);
	}

	@Test
	void unknownApplicationIsRejected() throws Exception {
		// Nope is not in the app list, so parsing must fail.
		assertFalse(parseIni("1 U 1 1 Nope 1 0"));
	}

	@Test
	void binaryDigitsOfFour() {
		// Binary digits of 4, most significant first.
		assertArrayEquals(new int[] {1, 0, 0}, AuxFunctions.convertBinary(4));
	}
}
