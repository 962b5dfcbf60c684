/*
 * Builds the level header strip: a top bar image, a centred "LEVEL" label, the level number, a
 * grade badge and, outside fun mode, a Tickr, all added as children. The constructor builds the
 * children first and then calls updateInfo, so the number and grade text are set the same way
 * LevelUI sets them when the level changes. Each step recentres the label and plays a single pulse
 * on the level number, timed by accumulated step time.
 */
package com.calmerel.game.gridpuzzle.levelUI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.grade.LevelGrade;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class LevelBar extends Character2D
{

	Text level;

	TextWrapped levelTxt;

	LevelGrade levelGrade;

	/**
	 * Stays null in fun mode, because the constructor only calls addTickr outside that mode.
	 */
	public Tickr tickr;

	/**
	 * These offsets are zero unless the theme is GREEN. move shifts the label and the number,
	 * moveGrade shifts the badge, and moveArrow shifts the Tickr and LevelUI's right arrow.
	 */
	public float move = 0;

	float moveGrade = 0;

	float moveArrow = 0;

	float accum = 0;

	int animatedTimes = 0;

	boolean animateUp = false;

	boolean animateDown = false;

	boolean start = false;

	public Character2D topBar;

	public LevelBar( float x, float y, float w, float h, int z, int level, String grade )
	{
		super( x, y, w, h, z, ConstantAsset.LEVEL_BAR );
		// The offsets must be set before any child is built, because each child reads them when it
		// is constructed.
		if( Theme.getTheme().equals( Theme.EnumTheme.GREEN ) )
		{
			setImagePath( null );
			move = 10;
			moveGrade = 17;
			moveArrow = 20;
		}
		topBar = new Character2D( 0, getY() - 28, Helper.getScreenWidth(), 113, z, ConstantAsset.LEVEL_TOPBAR );
		addElement( topBar );
		addLevelText();
		addLevel( level );
		addGrade( grade );
		updateInfo( level, grade );

		if( !ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun() )
			addTickr();
	}

	private void addTickr()
	{
		tickr = new Tickr( topBar.getX() + moveArrow, topBar.getY(), 273, 55, getZ(), null );
		addElement( tickr );
	}

	private void addGrade( String grade )
	{
		float gradeX = getX() + 60 + moveGrade;
		float gradeY = 10 + getY();
		int gradeZ = getZ() + 1;

		levelGrade = new LevelGrade( gradeX, gradeY, 50, 50, gradeZ, grade ) {
			@Override
			public void addGrade()
			{
				// An empty grade is replaced before the text is built. The constructor's later
				// updateInfo call then shows "?" for it.
				if( this.grade.equals( "" ) )
					this.grade = "Tomas";

				gradeTxt = new Text( getX(), getY(), 30, 35, "gradeTextzzzzzzzzzz", ConstantAsset.GRADE_FONT_PATH,
						this.grade.toUpperCase(), z + 1 );
				gradeTxt.setColor( Color.WHITE );
				addElement( gradeTxt );
			}
		};
		addElement( levelGrade );
	}

	private void addLevelText()
	{
		level = new Text( getX(), getY() + getH() - 20, 40, 40, "LevelLekha", ConstantAsset.BUTTON_FONT_PATH, "LEVEL",
				getZ() + 1 );
		addElement( level );
		level.setColor( Color.WHITE );
	}

	private void addLevel( int level )
	{
		levelTxt = new TextWrapped( getX() + getW() - 190 + move, getY() + getH() - 20, 35, 35, getZ() + 1,
				"LevelBarLevelText", ConstantAsset.BUTTON_FONT_PATH, level + "", true, 190, false );
		addElement( levelTxt );
		levelTxt.setColor( Color.WHITE );
		levelTxt.setAlignment( BitmapFont.HAlignment.CENTER );
	}

	private void animateTextUp()
	{
		if( animatedTimes == 0 )
			levelTxt.setScaleXY( 1.3f, 1.3f );
		else
			levelTxt.setScaleXY( 1.15f, 1.15f );

	}

	private void animateTextDown()
	{
		levelTxt.setScaleXY( 1.0f, 1.0f );
	}

	@Override
	public void step()
	{
		super.step();

		// The label's width is used only once the label is initialized. It is recentred every
		// step, so it follows any later move of the bar.
		if( level.isInitialized() )
			level.setX( getX() + getW() / 2 - level.getW() / 2 + move );

		if( !start )
		{
			accum += Helper.getStepTime();
			if( accum > 800 )
			{
				start = true;
				accum = 0;
				animateUp = true;

			}
		}

		if( animateUp )
		{
			animateTextUp();
			animateUp = false;
			animatedTimes++;
		}

		if( animateDown )
		{
			animateTextDown();
			animateDown = false;
			animatedTimes++;
		}

		// Trace of the pulse: at animatedTimes 0 the number rises to 1.3. After more than 200 of
		// step time it drops to 1.0, rises again to 1.15, then drops again. Once animatedTimes
		// reaches 4 no branch matches and the pulse stops.
		if( start )
		{
			if( !animateDown && !animateUp )
			{
				accum += Helper.getStepTime();
				if( accum > 200 )
				{
					if( animatedTimes == 1 || animatedTimes == 3 )
					{
						animateDown = true;
						accum = 0;
					}
					else if( animatedTimes == 2 )
					{
						animateUp = true;
						accum = 0;
					}
				}

			}
		}

	}

	public void updateInfo( int level, String grade )
	{
		// A null grade leaves the badge text untouched but still updates the level number.
		if( grade != null )
		{
			if( !grade.equals( "" ) )
				levelGrade.gradeTxt.setText( grade.toUpperCase() );
			else
				levelGrade.gradeTxt.setText( "?" );
		}

		levelTxt.setText( level + "" );
		
	}

}
