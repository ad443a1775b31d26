package ixvitix;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.Host;

final class Shop {
    /** Starts the mod through the host example, with this config file, or none when null. */
    static Host start(String config, String... weapons) throws Exception {
        Path path = Path.of("config", "souls-weapon-shop.properties");
        Files.createDirectories(path.getParent());
        if (config == null) Files.deleteIfExists(path);
        else Files.writeString(path, config);
        return new Host(weapons);
    }

    /** The text lines that a frame drew. */
    static List<String> texts(String frame) {
        return frame.lines().filter(line -> line.startsWith("text")).map(line -> line.substring(6, line.lastIndexOf('"'))).toList();
    }
}
