// Stand-in for Minecraft's level: a list of its entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

public class ServerLevel extends ArrayList<Object> {
    public final boolean f_46443_;

    public ServerLevel(boolean clientSide) { f_46443_ = clientSide; }
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public boolean m_7967_(Object entity) { return add(entity); }
    /**
     * The box is ignored, so every entity of the type is returned.
     */
    public <T> List<T> m_45976_(Class<T> type, Object box) { return stream().filter(type::isInstance).map(type::cast).toList(); }
}
