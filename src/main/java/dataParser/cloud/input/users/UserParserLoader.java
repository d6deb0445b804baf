/*
 * Loads VM types, applications and users from an ini file and keeps the resulting user list.
 * parseUsersTrace reads the vmList, appList and userList strings from the default section. It
 * parses VMs and applications first, because UserParser resolves user entries by name against both
 * lists. getUserList returns null until a user parse succeeds.
 */
package dataParser.cloud.input.users;

import auxiliar.IniFile;

import java.io.IOException;
import java.util.LinkedList;

public class UserParserLoader {

	/**
	 * When true, each parsed user is printed through its toString.
	 */
	boolean bPrint = false;
	LinkedList<CloudUser> userList;
	
	
	
	public LinkedList<CloudUser> getUserList() {
		return userList;
	}
	/**
	 * Returns true only when all three parses succeed and at least one user was built. An
	 * IOException from reading the file is printed and yields false.
	 */
	public boolean parseUsersTrace(String strFileName) {
		boolean bRet = false;
		
		try {
			VmParser vmParser = new VmParser();
			UserParser userParser = new UserParser();
			AppParser appParser = new AppParser();
			
			IniFile ini = new IniFile(strFileName);
			strFileName = "/localSpace/teacloud/userSpec.ini";
						
			// A missing key falls back to "none", whose first token is not a number, so the later
			// Integer.parseInt throws.
			String strAppList = ini.getString("default", "appList", "none");
			String strVmList = ini.getString("default", "vmList", "none");
			String strUserList = ini.getString("default", "userList", "none");
			
			//Crear los objetos elemento VMs
			if (vmParser.parseVmsList(strVmList) &&
				appParser.parseAppList(strAppList)	) {	
				//Recuperar la lista
				LinkedList<VirtualMachine> vmList = vmParser.getVmList();
				LinkedList<Application> appList = appParser.getAppList();
				
				//Generar la lista de usuarios
				userParser.setVmList(vmList);
				userParser.setAppList(appList);
				if (userParser.parseUsersList(strUserList)) {
					userList = userParser.getUserList();
					
					if ((userList != null) && (userList.size() > 0)) {
						bRet = true;
					}
					
					if (bPrint) {
						for (int i = 0; i < userList.size(); i++) {
							CloudUser userIndex = userList.get(i);
							
							String strUser = userIndex.toString();
							System.out.println(strUser);
						}
						
					}					
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
				
		return bRet;
	}

}
