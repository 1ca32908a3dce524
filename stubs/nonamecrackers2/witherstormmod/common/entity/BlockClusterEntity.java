// Stand-in for the Wither Storm mod's block cluster.
package nonamecrackers2.witherstormmod.common.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public record BlockClusterEntity(Map<BlockPos, BlockState> getBlocks) {}
