/*
 * Loads a user specification from a fixed INI file and prints every parsed cloud user. Three keys
 * of the "default" section give the VM, application and user lists. VMs and applications are
 * parsed first because the user parser is handed both lists before it parses users. Nothing is
 * printed if any parse returns false, and an IOException is only printed as a stack trace.
 */
package main;

import auxiliar.IniFile;

import dataParser.cloud.input.users.AppParser;
import dataParser.cloud.input.users.Application;
import dataParser.cloud.input.users.CloudUser;
import dataParser.cloud.input.users.UserParser;
import dataParser.cloud.input.users.VirtualMachine;
import dataParser.cloud.input.users.VmParser;

import java.io.IOException;
import java.util.LinkedList;

public class UserParserMain 
{
	public static void main(String [] args)
	{
		String strFileName = "/localSpace/teacloud/userSpec.ini";
		
		try
		{
			
			VmParser vmParser = new VmParser();
			UserParser userParser = new UserParser();
			AppParser appParser = new AppParser();
			IniFile ini;
			LinkedList<VirtualMachine> vmList;
			LinkedList<Application> appList;
			String strUser;
			
			ini = new IniFile(strFileName);
			
			strFileName = "/localSpace/teacloud/userSpec.ini";
			
			// Each key falls back to the text "none" when missing, and that text goes to the
			// parsers as is.
			String strAppList = ini.getString("default", "appList", "none");
			String strVmList = ini.getString("default", "vmList", "none");
			String strUserList = ini.getString("default", "userList", "none");
			
			
			// Parse the VM and Application specification
			if(vmParser.parseVmsList(strVmList) == true && appParser.parseAppList(strAppList) == true)
			{
				vmList = vmParser.getVmList();
				appList = appParser.getAppList();
				
				userParser.setVmList(vmList);				
				userParser.setAppList(appList);
				
				// Parse the User Specification
				if(userParser.parseUsersList(strUserList) == true)
				{
					LinkedList<CloudUser> userList = userParser.getUserList();					
					CloudUser userIndex;
					
					for(int i=0; i<userList.size(); i++)
					{
						userIndex = userList.get(i);
						strUser= userIndex.toString();
						System.out.println(strUser);
					}
					
				}
			}
		}
		catch (IOException e)
		{			
			e.printStackTrace();
		}		
	}
}
