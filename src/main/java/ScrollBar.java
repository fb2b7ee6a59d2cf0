import com.playray.client.SPanel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class ScrollBar implements MouseListener, MouseMotionListener
{
	public ScrollBar(SPanel aParent, int aX, int aY, int aW, int aH, int aMode)
	{
		this(aParent, aX, aY, aW, aH, aMode, false);
	}

	public ScrollBar(SPanel aParent, int aX, int aY, int aW, int aH, int aMode, boolean aVertical)
	{
		parent = aParent;
		x = aX;
		y = aY;
		w = aW;
		h = aH;
		mode = aMode;
		vertical = aVertical;
		thumbSize = 0;
		dragMouseStart = -1;
		parent.addMouseListener(this);
		parent.addMouseMotionListener(this);
		if (DialogBase.debugMode != 0)
		{
			Config.counter++;
		}
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mouseClicked(MouseEvent e) 
	{
	}

	public void mouseMoved(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
		int L = (vertical ? w : h);
		if (thumbSize > 0 && thumbSize < L)
		{
			int x2 = e.getX();
			int y2 = e.getY();
			if (!vertical)
			{
				if (x2 < x || x2 >= x + w)
					return;
				if (y2 >= y + thumbOffset && y2 < y + thumbOffset + thumbSize)
				{
					dragStart = thumbOffset;
					dragMouseStart = y2;
					if (Config.counter == 0)
						return;
				}
				if (y2 >= y && y2 < y + thumbOffset)
				{
					thumbOffset = thumbOffset - thumbSize;
					if (thumbOffset < 0)
						thumbOffset = 0;
					parent.repaint();
					if (Config.counter == 0)
						return;
				}
				if (y2 < y + thumbOffset + thumbSize || y2 >= y + h)
					return;
				thumbOffset = thumbOffset + thumbSize;
				if (thumbOffset > h - thumbSize)
					thumbOffset = h - thumbSize;
				parent.repaint();
				if (Config.counter == 0)
					return;
			}
			if (y2 >= y && y2 < y + h)
			{
				if (x2 >= x + thumbOffset && x2 < x + thumbOffset + thumbSize)
				{
					dragStart = thumbOffset;
					dragMouseStart = x2;
					if (Config.counter == 0)
						return;
				}
				if (x2 >= x && x2 < x + thumbOffset)
				{
					thumbOffset = thumbOffset - thumbSize;
					if (thumbOffset < 0)
						thumbOffset = 0;
					parent.repaint();
					if (Config.counter == 0)
						return;
				}
				if (x2 >= x + thumbOffset + thumbSize && x2 < x + w)
				{
					thumbOffset = thumbOffset + thumbSize;
					if (thumbOffset > w - thumbSize)
						thumbOffset = w - thumbSize;
					parent.repaint();
				}
			}
		}
	}

	public void mouseDragged(MouseEvent e)
	{
		if (dragMouseStart >= 0)
		{
			int ofs;
			clamp:
			{
				if (!vertical)
				{
					ofs = dragStart + (e.getY() - dragMouseStart);
					clampY:
					{
						if (ofs < 0)
						{
							ofs = 0;
							if (Config.counter == 0)
								break clampY;
						}
						if (ofs > h - thumbSize)
						{
							ofs = h - thumbSize;
						}
					}
					if (Config.counter == 0)
						break clamp;
				}
				ofs = dragStart + (e.getX() - dragMouseStart);
				if (ofs < 0)
				{
					ofs = 0;
					if (Config.counter == 0)
						break clamp;
				}
				if (ofs > w - thumbSize)
				{
					ofs = w - thumbSize;
				}
			}
			if (ofs != thumbOffset)
			{
				thumbOffset = ofs;
				parent.repaint();
			}
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		if (dragMouseStart >= 0)
			dragMouseStart = -1;
	}

	public void paint(Graphics2D g)
	{
		int L = (vertical ? w : h);
		if (thumbSize == 0 || thumbSize >= L)
		{
			g.setColor(backgroundColors[mode]);
			g.fillRoundRect(x, y, w, h, 12, 12);
			if (Config.counter == 0)
				return;
		}
		g.setColor(trackColors[mode]);
		g.fillRoundRect(x, y, w, h, 12, 12);
		g.setColor(thumbColors[mode]);
		if (!vertical)
		{
			g.fillRoundRect(x, y + thumbOffset, w, thumbSize, 12, 12);
			if (Config.counter == 0)
				return;
		}
		g.fillRoundRect(x + thumbOffset, y, thumbSize, h, 12, 12);
	}

	public void setRange(int aValue, int aMax)
	{
		if (aValue != value || aMax != max)
		{
			value = aValue;
			max = aMax;
			int L = (vertical ? w : h);
			if (value >= max)
			{
				thumbSize = L;
				if (Config.counter == 0)
				{
					thumbOffset = 0;
					return;
				}
			}
			double ratio = 1.0 * value / max;
			thumbSize = (int)(L * ratio + 0.5);
			if (thumbSize < 10)
				thumbSize = 10;
			thumbOffset = 0;
		}
	}

	public int getValue()
	{
		int L = (vertical ? w : h);
		if (thumbSize > 0 && thumbSize < L)
		{
			int track = L - thumbSize;
			double ratio = 1.0 * thumbOffset / track;
			int result = (int)((max - value) * ratio + 0.5);
			return result;
		}
		return 0;
	}

	public void scroll(int amount)
	{
		int L = (vertical ? w : h);
		thumbOffset = thumbOffset + amount * thumbSize / 4;
		if (thumbOffset < 0)
			thumbOffset = 0;
		if (thumbOffset > L - thumbSize)
			thumbOffset = L - thumbSize;
		parent.repaint();
	}

	public boolean isAtStart()
	{
		int L = (vertical ? w : h);
		return (thumbSize == 0 || thumbSize >= L || thumbOffset <= 0);
	}

	public boolean isAtEnd()
	{
		int L = (vertical ? w : h);
		return (thumbSize == 0 || thumbSize >= L || thumbOffset >= L - thumbSize);
	}

	public void moveToEnd()
	{
		int L = (vertical ? w : h);
		if (thumbSize > 0 && thumbSize < L)
		{
			thumbOffset = L - thumbSize;
		}
	}

	private SPanel parent;
	private int x, y, w, h;
	private int mode;
	private boolean vertical;
	private int value, max;
	private int thumbOffset, thumbSize;
	// dragMouseStart is -1 while no drag is in progress
	private int dragStart, dragMouseStart;

	private static final Color backgroundColors[] = {
		new Color(73, 13, 1, 64), new Color(0, 0, 160, 32)
	};

	private static final Color trackColors[] = {
		new Color(73, 13, 1), new Color(176, 176, 255)
	};
	private static final Color thumbColors[] = {
		new Color(235, 90, 2), new Color(16, 16, 255)
	};
}
