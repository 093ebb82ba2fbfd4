/*
 * Wraps a content lambda as a two-argument composable body, and kind picks how content is emitted.
 * Every branch first tests the flags: when their low two bits equal 2 and the composer's x()
 * returns true, it calls N() and returns without touching content. Kinds 0 and 2 invoke content
 * directly, kind 1 wraps it with a single-color c0_2, and any other kind hands it to nc.e_2.a.
 */
package ui.compose;

import U.c0_2;

import b0.m;
import b0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u0.p_2;

public final class ContentLambda implements Function2
{
	public final int kind;
	public final j0.c_2 content;
	
	public ContentLambda(j0.c_2 content, int kind)
	{
		this.kind = kind;
		this.content = content;
	}
	
	@Override public final Object invoke(Object composerObject, Object flagsObject)
	{
		switch(kind)
		{
			case 0:
			{
				m composer = (m)composerObject;
				// Nothing changed and the composer may skip: jump to the end of the group
				if((((Number)flagsObject).intValue() & 0x3) == 2)
				{
					// Flags of 2 or 6 mask to 2 and reach this check; flags of 0 or 3 mask to 0 or
					// 3, so content runs for them without asking x().
					q_2 composerImpl = (q_2)composer;
					if(composerImpl.x())
					{
						composerImpl.N();
						return Unit.INSTANCE;
					}
				}
				
				content.invoke(composer, 0);
				return Unit.INSTANCE;
			}
			case 1:
			{
				m composer = (m)composerObject;
				if((((Number)flagsObject).intValue() & 0x3) == 2)
				{
					q_2 composerImpl = (q_2)composer;
					if(composerImpl.x())
					{
						composerImpl.N();
						return Unit.INSTANCE;
					}
				}
				
				// The same color value fills all twelve color slots of the c0_2, with true as its
				// last argument.
				long color = p_2.i;
				i4.a_2.r(new c0_2(color, color, color, color, color, color, color, color, color, color, color, color, true), null, null, content, composer, 0, 6);
				return Unit.INSTANCE;
			}
			case 2:
			{
				m composer = (m)composerObject;
				if((((Number)flagsObject).intValue() & 0x3) == 2)
				{
					q_2 composerImpl = (q_2)composer;
					if(composerImpl.x())
					{
						composerImpl.N();
						return Unit.INSTANCE;
					}
				}
				
				content.invoke(composer, 0);
				return Unit.INSTANCE;
			}
			default:
			{
				m composer = (m)composerObject;
				if((((Number)flagsObject).intValue() & 0x3) == 2)
				{
					q_2 composerImpl = (q_2)composer;
					if(composerImpl.x())
					{
						composerImpl.N();
						return Unit.INSTANCE;
					}
				}
				
				nc.e_2.a(content, composer, 0);
				return Unit.INSTANCE;
			}
		}
	}
}
