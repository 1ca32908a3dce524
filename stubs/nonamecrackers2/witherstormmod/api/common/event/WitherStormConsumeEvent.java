// Stand-in for the Wither Storm mod's consume event.
package nonamecrackers2.witherstormmod.api.common.event;

import nonamecrackers2.witherstormmod.common.entity.WitherStormEntity;

public record WitherStormConsumeEvent(WitherStormEntity getEntity, Object getConsumedEntity) {}
