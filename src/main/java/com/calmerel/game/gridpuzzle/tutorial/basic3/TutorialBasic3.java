/*
 * Runs a scripted tutorial on top of the puzzle game. The constructor builds two narration boxes,
 * a pulsing icon and a bobbing arrow, and init attaches a course object that drives the lesson by
 * calling the public show, highlight and wait methods here. waitTillBlockRevealed limits touch to
 * one block and arms a counter. The grid callbacks onReveal and onUnreveal count reveals inside
 * that block and fire signalWaitReveal once the requested row, column or full-grid checks pass.
 * presentTrialGame switches step into running the real game, and it prompts for the check button
 * once the grid is solved.
 */
package com.calmerel.game.gridpuzzle.tutorial.basic3;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.calmerel.game.gridpuzzle.AnimationTime;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileScene;
import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.game.gridpuzzle.tutorial.Arrow;
import com.calmerel.game.gridpuzzle.tutorial.IGridEvents;
import com.calmerel.game.gridpuzzle.tutorial.SceneTutorial;
import com.calmerel.game.gridpuzzle.tutorial.TextNarrative;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.course.Signal;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.platforms.PlatformGridPuzzle;

public class TutorialBasic3 extends PuzzleGame implements IGridEvents
{

    Tween tween,tweenArrow;
    TextNarrative textNarrative,textTop;
    /**
     * Computed once when the class loads: the block width is 70% of the screen width. The dialogue
     * box uses 0.57 of that, about 40% of the screen.
     */
    static float blockWidth = Helper.getScreenWidth() * 0.7f,blockHeight = 120;
    Character2D icon;
    Arrow arrow;
    /**
     * The course listens on these signals. signalNarration fires whenever either box finishes
     * narrating, signalNextClicked fires on either box's next button, and signalWaitReveal fires
     * when a waited-for block is completed.
     */
    public Signal signalNarration = new Signal();
    public Signal signalNextClicked = new Signal();
    public Signal signalWaitReveal = new Signal();


    /**
     * Index of the fixed tutorial puzzle passed to combgen.generateTutorialPuzzle.
     */
    public int puzzleNum = 3 ;
    /**
     * These describe the block set by waitTillBlockRevealed, which the reveal callbacks read to
     * decide whether a touched cell counts.
     */
    int blockStartColumn, blockColumnCount, blockRowCount, blockStartRow;
    /**
     * This is shared by both narration boxes. When false, their onNarrationFinished overrides skip
     * the base behaviour and only fire signalNarration, so it must be set before each narrate
     * call.
     */
    boolean showBtns = true;
    boolean checkFullGame = false;
    boolean waitForReveal = false;
    /**
     * Reveals still needed. It can go negative if the player reveals more than required, and
     * unreveals add back.
     */
    int revealLeft = 0;
    boolean disableTouchOnReveal = true;
    boolean checkColumn = true;
    boolean checkRow = true;
    boolean shallRunGame = false;
    boolean fromSceneTutorial;


    public TutorialBasic3(boolean fromSceneTutorial)
    {
        super(false);
        setTutorial(true);
        this.fromSceneTutorial = fromSceneTutorial;
        this.isMemento = true;
        if(!fromSceneTutorial)
        {
            backButtonText = "END";
        }

        // The lower dialogue box sits at a fixed position. It starts deactivated and is activated
        // only through showTextNarrative.
        textNarrative = new TextNarrative(750, 600, blockWidth * 0.57f, blockHeight,5, ConstantAsset.DR_DIALOGUE_BOX, 27,true,false)
        {
            @Override
            public void onNarrationFinished()
            {
                if (showBtns)
                {
                    super.onNarrationFinished();
                }
                signalNarration.fireSignal();
            }
            @Override
            public void onNextClicked()
            {
                super.onNextClicked();
                signalNextClicked.fireSignal();
            }
        };
        addElement(textNarrative);
        textNarrative.deactivate();

        // The top box is centred horizontally and sits one block height above screen centre. It is
        // exclusive with the dialogue box, since each show method deactivates the other.
        textTop = new TextNarrative(Helper.getScreenWidth()/2f - blockWidth/2,  Helper.getScreenHeight() / 2f + blockHeight ,blockWidth, blockHeight,5, null, 45,true,true)
        {
            @Override
            public void onNarrationFinished()
            {
                if (showBtns)
                {
                    super.onNarrationFinished();
                }
                signalNarration.fireSignal();
            }
            @Override
            public void onNextClicked()
            {
                super.onNextClicked();
                signalNextClicked.fireSignal();
            }
        };
        addElement(textTop);
        textTop.deactivate();

        icon = new Character2D(850,180,93,91, 20, ConstantAsset.GRID_TUTORIAL_BUTTON);
        addElement(icon);
        icon.setVisible(false);

        // The arrow starts inactive. showArrow places and animates it.
        arrow = new Arrow(100,100,10);
        addElement(arrow);
        arrow.deactivate();
    }

    /**
     * With dir true, the arrow's target is its position shifted 20 on the second coordinate;
     * otherwise it is shifted 20 on the first. repeatYoyo(-1,0) makes the tween bounce back and
     * forth forever with no pause, until hideArrow kills it.
     */
    public void showArrow(float x,float y,boolean dir)
    {
        arrow.rotateArrow(dir);
        arrow.setLocation(x,y);
        arrow.activate();

        if(dir)
        {
            tweenArrow = Tween.to(arrow, 8,0.5f).target(arrow.getX(),arrow.getY()+20).repeatYoyo(-1,0).start(Helper.getTweenManager());

        }
        else
        {
             tweenArrow = Tween.to(arrow, 8,0.5f).target(arrow.getX()+20,arrow.getY()).repeatYoyo(-1,0).start(Helper.getTweenManager());
        }
    }

    /**
     * This needs a prior showArrow, because tweenArrow is dereferenced. Moving the arrow to -500
     * also parks it off screen.
     */
    public void hideArrow()
    {
        arrow.deactivate();
        arrow.setLocation(-500, 0);
        tweenArrow.kill();
        arrow.resetArrow();
    }

    @Override
    protected void loadBackScene()
    {
        // Killing the endless arrow and icon tweens before the scene switch stops them animating
        // detached elements. Each is guarded because the hide methods assume their tween exists.
        if(tweenArrow!=null) hideArrow();
        if(icon.isVisible()) hideIcon();

        if (fromSceneTutorial)
        {
            Helper.LoadScene(new SceneTutorial());
        }
        else
        {
            Helper.LoadScene(new ProfileScene(false,false,false));
        }
    }

    @Override
    public void goToNextTutorial()
    {

    }

    @Override
    public void init()
    {
        PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("Example 2 Start");
        super.init();
        // The course is added only after the base init has run.
        addTutorialCourse();

    }

    protected void addTutorialCourse()
    {
        addStepCourse(new CourseTutorialBasics3(this));
    }

    @Override
    public void generatePuzzle()
    {
        totalDots = combgen.generateTutorialPuzzle(puzzleNum);
    }

    @Override
    protected void setButtonStates() {

    }

    /**
     * construct builds the grid, and the game buttons and power-ups are then hidden. Registering
     * this object as listener on every cell routes reveal and unreveal events to onReveal and
     * onUnreveal. The check button is pre-positioned for step to activate later.
     */
    public void showGrid()
    {
        System.out.println("Showing grid: ");
        construct(stepCount, quickPlay);
        skipButton.deactivate();
        checkButton.deactivate();
        powerupUI.deactivate();

        checkButton.setY(130);

        for (int i = 0; i < grids.length; i++)
        {
            for (int j = 0; j < grids[i].length; j++)
            {
                grids[i][j].addEventListener(this);
            }
        }

        if(hint!=null)
        {
            hint.deactivate();
        }
    }

    public void showGridNumbers()
    {
        System.out.println("Showing grid numbers: ");
        inittexts();
        showCombinations();
    }

    /**
     * Deactivating the other box first keeps only one narration visible.
     */
    public void showTextTop(String text,boolean showButtons)
    {
        System.out.println("TextTop: "+text );
        textNarrative.deactivate();
        textTop.activate();
        showBtns = showButtons;
        textTop.narrate(text,true);
    }

    public void showTextNarrative(String text, boolean showButtons,boolean tapButton)
    {
        textNarrative.activate();
        textTop.deactivate();
        showBtns = showButtons;
        textNarrative.narrate(text,tapButton);
    }

    public void unrevealAllGrids()
    {
        for (int i = 0; i < grids.length; i++)
        {
            for (int j = 0; j < grids[i].length; j++)
            {
                grids[i][j].unreveal(false,false,true);
            }
        }
    }

    /**
     * Glow is cleared everywhere, then n rows by m columns from (sr,sc) are lit. For example,
     * highlightGrid(0,2,2,1) lights (0,2) and (1,2).
     */
    public void highlightGrid(int sr, int sc, int n, int m)
    {
        disableAllGlow();

        for (int i = sr; i < sr+n; i++)
        {
            for (int j = sc; j <sc+m ; j++)
            {
               highlighGrid1(i,j);
            }
        }
    }

    /**
     * Like highlightGrid, but existing glow is kept, so several blocks can be lit together.
     */
    public void highlightGridWithoutDisablingGlow(int sr, int sc, int n, int m)
    {
        for (int i = sr; i < sr+n; i++)
        {
            for (int j = sc; j <sc+m ; j++)
            {
                highlighGrid1(i,j);
            }
        }
    }

    public void disableAllGlow()
    {
        for (int i = 0; i < grids.length; i++)
        {
            for (int j = 0; j < grids[i].length; j++)
            {
               grids[i][j].activateGlow(false,false,0);
            }
        }
    }

    protected void highlighGrid1(int i, int j)
    {
        grids[i][j].activateGlow(true,true,0);
    }

    /**
     * Every cell's tint is reset to white, then every second row of the block is lit. For example,
     * sr=0 and n=5 lights rows 0, 2 and 4. Existing glow is not cleared.
     */
    public void highlightGridColumnWithOneGap(int sr, int sc, int n, int m)
    {
        for (int i = 0; i < grids.length; i++)
        {
            for (int j = 0; j < grids[i].length; j++)
            {
                grids[i][j].getColor().set(Color.WHITE);
            }
        }


        for (int i = sr; i < sr+n; i+=2)
        {
            for (int j = sc; j <sc+m ; j++)
            {
                highlighGrid1(i,j);
            }
        }
    }

    /**
     * This tints the cell rather than making it glow: a purple colour built with Color.rgb888
     * under the GREEN theme, yellow otherwise.
     */
    protected void highlighGrid(int i, int j)
    {
        if (Theme.getTheme().compareTo(Theme.EnumTheme.GREEN) == 0)
        {
            grids[i][j].getColor().set(Color.rgb888(0.5f, 0.2f, 0.5f));
        }
        else
        {
            grids[i][j].getColor().set(Color.YELLOW);
        }
    }

    public void clearNarrative()
    {
        textNarrative.clearText();
    }

    public void clearTopNarrative()
    {
        textTop.clearText();
    }

    /**
     * Touch is disabled on every cell, then re-enabled only inside the block. The counters and
     * flags are stored for the callbacks, and the signal is reset so it can fire again. When
     * checkFullGame is true, the row and column parameters are cleared before being stored, so
     * only the full check applies. Column checking also runs a full checker pass straight away.
     */
    public void waitTillBlockRevealed(int sr, int sc, int n, int m, int revealCount,boolean checkRow,boolean checkColumn,boolean disableTouchOnReveal, boolean checkFullGame)
    {
        for (int i = 0; i < grids.length; i++)
        {
            for (int j = 0; j < grids[i].length; j++)
            {
                grids[i][j].enableTouch(false);
            }
        }

        for (int i = sr; i < sr+n; i++)
        {
            for (int j = sc; j <sc+m ; j++)
            {
               grids[i][j].enableTouch(true);
            }
        }

       this.checkFullGame = checkFullGame;
       if(checkFullGame)
       {
           checkColumn = checkRow = false;
       }

        waitForReveal = true;
        signalWaitReveal.reset();
        blockStartRow = sr;
        blockStartColumn = sc;
        blockRowCount = n;
        blockColumnCount = m;
        revealLeft = revealCount;
        this.disableTouchOnReveal = disableTouchOnReveal;
        this.checkColumn = checkColumn;
        this.checkRow = checkRow;

        if(this.checkColumn)
             checker.check(grids, combgen.getRow(), combgen.getColumn());
    }

    @Override
    public void onReveal(int r, int c)
    {
        if(waitForReveal)
        {
            // The bounds test accepts rows from blockStartRow to blockStartRow+blockRowCount
            // inclusive, and likewise for columns.
            if (r >= blockStartRow && r <= (blockStartRow + blockRowCount) && c >= blockStartColumn && c <= (blockStartColumn + blockColumnCount))
            {
                revealLeft--;
                    // Checks start once the count reaches zero or below. With revealCount 3, the
                    // third qualifying reveal runs them. The signal fires only if every enabled
                    // check passes on the touched row and column.
                    if (revealLeft <= 0)
                    {
                        boolean checked = true;
                        if(checkColumn)
                            checked &= checker.checkColumn(c);

                        if(checkRow)
                             checked &= checker.checkRow(r);

                        if(checkFullGame)
                            checked &= checker.check(grids, combgen.getRow(), combgen.getColumn());

                        if(checked)
                            signalWaitReveal.fireSignal();


                    }
            }

            // This applies to any revealed cell while waiting, not only cells in the block, so a
            // reveal cannot be undone by touch.
            if(disableTouchOnReveal)
                grids[r][c].enableTouch(false);
        }
    }

    @Override
    public void onUnreveal(int r, int c)
    {
        if(waitForReveal)
        {
            if (r >= blockStartRow && r <= (blockStartRow + blockRowCount) && c >= blockStartColumn && c <= (blockStartColumn + blockColumnCount))
            {
                // An unreveal adds one back to the count. This reaches zero only if earlier
                // reveals overshot. For example, revealCount 2 with three reveals gives -1, and
                // one unreveal brings it to 0. On success, all touch is also disabled.
                revealLeft++;
                if (revealLeft <= 0)
                {
                    boolean checked = true;
                    if (checkColumn)
                        checked &= checker.checkColumn(c);

                    if (checkRow)
                        checked &= checker.checkRow(r);

                    if (checkFullGame)
                        checked &= checker.check(grids, combgen.getRow(), combgen.getColumn());

                    if(checked)
                    {
                        signalWaitReveal.fireSignal();
                        disableAllTouch();
                    }
                }
            }
        }
    }

    public void disableAllTouch()
    {
        for (int i = 0; i < grids.length; i++)
        {
            for (int j = 0; j < grids[i].length; j++)
            {
                grids[i][j].enableTouch(false);
            }
        }
    }

    /**
     * The board is reset to unrevealed, white and touchable, and both header sets are shown. Then
     * five fixed cells are lit. Setting shallRunGame lets step run the game loop.
     */
    public void presentTrialGame()
    {
        shallRunGame = true;
        for (int i = 0; i < grids.length; i++)
        {
            for (int j = 0; j < grids[i].length; j++)
            {
                grids[i][j].unreveal(false,false,true);
                grids[i][j].getColor().set(Color.WHITE);
                grids[i][j].enableTouch(true);
            }
        }

        showColTexts(true);
        showRowTexts(true);

        highlighGrid1(0,2);
        highlighGrid1(1,2);
        highlighGrid1(2,4);
        highlighGrid1(3,3);
        highlighGrid1(3,4);
    }

    /**
     * Before presentTrialGame, the base step is skipped entirely. Once the grid checks as solved,
     * the check button is activated and the prompt is shown. Because the button is then active,
     * the prompt is not repeated.
     */
    @Override
    public void step()
    {
        if(shallRunGame)
        {
            super.step();
            if(!checkButton.isActive() && checker.check(grids,combgen.getRow(),combgen.getColumn()))
            {
                checkButton.activate();
                showBtns = false;
                textNarrative.narrate("Well done, Now press the check button", false);
            }
        }
    }

    /**
     * showBtns is cleared in every case, so the finish callback only fires signalNarration. The
     * dialogue text is then placed at (40,95), wrapped to blockWidth, and the completion message
     * is narrated.
     */
    @Override
    public void bringPoem()
    {
        super.bringPoem();
        if(fromSceneTutorial)
        {
            showBtns = false;
            textNarrative.txt.setX(40);
            textNarrative.txt.setY(95);
            textNarrative.txt.setWrapWidth(blockWidth);
            textNarrative.narrate("You have finished this tutorial successfully.", true);
        }
        else
        {
            showBtns = false;
        }

        textNarrative.txt.setX(40);
        textNarrative.txt.setY(95);
        textNarrative.txt.setWrapWidth(blockWidth);
        textNarrative.narrate("You have finished this tutorial successfully.", true);
    }

    /**
     * Activates or deactivates every entry of columnTexts.
     */
    public void showRowTexts(boolean show)
    {
        for (int i = 0; i < columnTexts.length; i++)
        {
            if(!show)
            {
                columnTexts[i].deactivate();
            }
            else
            {
                columnTexts[i].activate();
            }
        }
    }

    /**
     * Activates or deactivates every entry of rowTexts.
     */
    public void showColTexts(boolean show)
    {
        for (int i = 0; i < rowTexts.length; i++)
        {
            if(!show)
            {
                rowTexts[i].deactivate();
            }
            else
            {
                rowTexts[i].activate();
            }
        }
    }

    @Override
    public void onLockStatusChanged(boolean locked, int r, int c) {

    }

    /**
     * Every cell starts untouchable. Touch is enabled later by waitTillBlockRevealed or
     * presentTrialGame.
     */
    @Override
    public void gridInitialized(int r, int c)
    {
        grids[r][c].enableTouch(false);
    }

    @Override
    public void die() {
        super.die();
    }

    /**
     * With iconNum 2, the image becomes the check-button texture, moved 60 left and resized to 195
     * by 50.4. Tween type 9 then pulses the icon toward 1.2 times its width and height, forever,
     * after a 0.5 s delay.
     */
    public void showIcon(int iconNum)
    {
        if(iconNum==2)
        {
            icon.setImage(new Texture(ConstantAsset.CHECK_BUTTON));
            icon.setX(icon.getX()-60);
            icon.setW(195.00002f);
            icon.setH(33.6f*1.5f);
        }

        icon.setVisible(true);
        tween = Tween.to(icon, 9,0.5f).delay(0.5f).target(icon.getW()*1.2f,icon.getH()*1.2f).repeatYoyo(-1,0).start(Helper.getTweenManager());

    }

    /**
     * This needs a prior showIcon, because tween is dereferenced.
     */
    public void hideIcon()
    {
        icon.setVisible(false);
        tween.kill();
    }

    /**
     * After the base teardown, the dialogue box slides to x 1950 with easeOutQuad. endDestroy is
     * deferred to the tween callback, which by default runs when the tween completes.
     */
    @Override
    public void destroyScene()
    {
        super.destroyScene();

        Tween myTween= Tween.to(textNarrative,8, AnimationTime.BtnAnimOut).target(1950, textNarrative.getY()).
                ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());

        myTween.setCallback(new TweenCallback()
        {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween)
            {
                endDestroy();
            }
        });

    }
}
