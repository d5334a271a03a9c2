package com.unicom.dcLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

// Lists the child processes of this app's process (the loader's watchdog kills a hung one).
class DynProcessUtil {

	/**
	 * @return the ids of the processes whose parent is this process, but shells and dexopt;
	 *         null if there is none
	 */
	static int[] getProcessIdList() {
		int myPid = android.os.Process.myPid();
		List<Integer> pids = new ArrayList<Integer>();
		File[] procs = new File("/proc").listFiles();
		if (procs == null) {
			return null;
		}
		for (File proc : procs) {
			if (!proc.getName().matches("\\d+")) {
				continue;
			}
			try {
				// stat: pid (comm) state ppid ...; comm may hold spaces and brackets
				String stat = new String(Files.readAllBytes(new File(proc, "stat").toPath()), StandardCharsets.UTF_8);
				String comm = stat.substring(stat.indexOf('(') + 1, stat.lastIndexOf(')'));
				String[] rest = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
				if (Integer.parseInt(rest[1]) == myPid && !comm.equals("sh") && !comm.equals("dexopt")) {
					pids.add(Integer.valueOf(proc.getName()));
				}
			} catch (Exception e) {
				// the process ended meanwhile
			}
		}
		if (pids.isEmpty()) {
			return null;
		}
		int[] ret = new int[pids.size()];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = pids.get(i);
		}
		return ret;
	}
}
