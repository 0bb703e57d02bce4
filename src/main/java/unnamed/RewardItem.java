/*
 * Serves a reward's type and amount over a binder under the IRewardItem interface name, and
 * compares rewards by those two values.
 */
package unnamed;

import android.os.Parcel;

import java.util.Objects;

public final class RewardItem extends BinderStub
{
    public final String type;
    public final int amount;

    public RewardItem(String type, int amount)
    {
        super("com.google.android.gms.ads.internal.reward.client.IRewardItem");
        this.type   = type;
        this.amount = amount;
    }

    @Override
    public final boolean onTransact(int tc, Parcel data, Parcel reply)
    {
        // Transaction 1 replies with the type and 2 with the amount, each after writeNoException;
        // any other code returns false as unhandled.
        switch (tc)
        {
            case 1:  reply.writeNoException(); reply.writeString(this.type);      break;
            case 2:  reply.writeNoException(); reply.writeInt(this.amount);       break;
            default: return false;
        }
        return true;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (!(other instanceof RewardItem)) return false;
        final RewardItem o = (RewardItem) other;
        return Objects.equals(this.type, o.type) && Integer.valueOf(this.amount).equals(o.amount);
    }
}
