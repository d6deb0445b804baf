/*
 * Models one compute node as an id, lists of CPUs, disks and RAM modules, and at most one network
 * adapter. The add methods append parts and skip null. getComputingPower and getIORate total the
 * CPU power and disk transfer rates. dup builds an independent copy by calling each part's own dup
 * and rebuilding the adapter. updateCpu and updateDisk swap out only the first entry of their
 * list.
 */
package entities.cloud;

import java.util.LinkedList;

public class CloudNode implements Cloneable {
	
	protected String strId;
	protected LinkedList< Cpu > cpuList;
	protected LinkedList< Storage > storageList;
	protected LinkedList< Ram > ramList;
	protected Network netAdapter;
	
	public CloudNode( String strId ) {
		this.strId = strId;
		
		// The three lists start empty, so the getters and totals return 0 or null until parts are
		// added.
		cpuList = new LinkedList< Cpu >();
		storageList = new LinkedList< Storage >();
		ramList = new LinkedList< Ram >();
		
		netAdapter = null;
		
	}
	
	public void addCpu( Cpu cpuIn ) {
		
		if( cpuIn != null ) {
			cpuList.add( cpuIn );
		}
		
	}
	
	public void addStorage( Storage stoIn ) {
		
		if( stoIn != null ) {
			storageList.add( stoIn );
		}
		
	}
	
	public void addRam( Ram ramIn ) {
		
		if( ramIn != null ) {
			ramList.add( ramIn );
		}
		
		
	}
	
	public long getComputingPower() {
		
		long lPower = 0;
		Cpu cpuIndex;
		int i;
		
		// Adds up lPower over every CPU, for example CPUs of 1000 and 2500 give 3500; a node with
		// no CPUs gives 0.
		for( i = 0 ; i < cpuList.size() ; i++ ) {
			cpuIndex = cpuList.get( i );
			lPower += cpuIndex.getlPower( );
		}
		
		return lPower;
		
	}
	
	public long getIORate() {
		
		long lIORate = 0;
		Storage stoIndex;
		int i;
		
		for( i = 0 ; i < storageList.size() ; i++ ) {
			stoIndex = storageList.get( i );
			// Reads the field directly, which works because Storage is in the same package.
			lIORate += stoIndex.lTransferRate;
		}
		
		return lIORate;		
		
	}
	
	public int getCpuNumber() {
		
		return( ( cpuList == null ) ? 0 : cpuList.size( ) );
			
	}
	
	public Cpu getCpu( int i ) {
		
		Cpu cpuRet = null;
		
		// An index at or past the end of the list gives null rather than an exception.
		if( ( cpuList != null ) && ( i < cpuList.size( ) ) ) {
			
			cpuRet = cpuList.get( i );
			
		}
		
		return cpuRet;
		
	}
	
	public CloudNode dup( ) throws CloneNotSupportedException {

		CloudNode newNode = new CloudNode( getId( ) );
		Cpu cpuIndex;
		int i;
		
		if( cpuList != null ) {
			for( i = 0 ; i < cpuList.size( ) ; i++ ) {
				cpuIndex = cpuList.get( i );
				newNode.addCpu( cpuIndex.dup( ) );
			}
		}
		
		if( storageList != null ) {
			Storage diskIndex;
			for( i = 0 ; i < storageList.size( ) ; i++ ) {
				diskIndex = storageList.get( i );
				newNode.addStorage( diskIndex.dup( ) );
			}
		}
		
		if( ramList != null ) {
			Ram ramIndex;
			for( i = 0 ; i < ramList.size( ) ; i++ ) {
				ramIndex = ramList.get( i );
				newNode.addRam( ramIndex.dup( ) );
			}
		}
		
		if( netAdapter != null ) {
			// The copy's adapter is a new Network built only from the name, latency and bandwidth.
			newNode.addNetwork( new Network( netAdapter.getName( ), netAdapter.getLatency( ), netAdapter.getBandwidth( ) ) );
		}
		
		return newNode;		
		
	}

	private String getId( ) { return strId; }

	public void addNetwork( Network hostNetwork ) {
		netAdapter = hostNetwork;
	}
	
	public void changeId( int i ) {
		// Pads to four digits, so 7 becomes "NODE_0007"; values above 9999 simply print more
		// digits.
		strId = String.format( "NODE_%04d", i );
	}
	
	public int getDiskNumber() {
		
		return( ( storageList == null ) ? 0 : storageList.size( ) );
			
	}
	
	public Storage getDisk( int i ) {
		
		Storage diskRet = null;
		
		if( ( storageList != null ) && ( i < storageList.size( ) ) ) {
			
			diskRet = storageList.get( i );
			
		}
		
		return diskRet;
		
	}
	
	public void updateCpu( Cpu cpuIn ) {

		// On an empty list this does nothing, so it cannot add a first CPU. Unlike addCpu, it
		// stores the argument without a null check.
		if( cpuList.size( ) >= 1 ) {
			cpuList.removeFirst( );
			cpuList.addFirst( cpuIn );
		}
		
	}
	
	public void updateDisk( Storage diskIn ) {

		if( storageList.size( ) >= 1 ) {
			storageList.removeFirst( );
			storageList.addFirst( diskIn );
		}
		
	}

}
