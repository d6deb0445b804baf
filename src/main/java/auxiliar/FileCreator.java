package auxiliar;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class FileCreator {
	
	/** Searches recursively below strPath the files whose name matches the glob strPattern.
	 * 
	 * @return the files found, sorted by path, or null if none matches (or the path does not exist)
	 */
	public static List<File> exploreDirectory(String strPath, String strPattern) {
		List<File> fileList = null;
		PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + strPattern);
		
		try (Stream<Path> pathStream = Files.walk(Paths.get(strPath))) {
			fileList = pathStream.filter(p -> Files.isRegularFile(p) && matcher.matches(p.getFileName()))
					.sorted().map(Path::toFile).collect(Collectors.toList());
		} catch (IOException e) {
			fileList = null;
		}
		if (fileList != null && fileList.isEmpty()) {
			fileList = null;
		}
		return fileList;
	}
}
